/*
 * Declares how a page takes MyFavorite_Bean.ListBean lists, further items with a page number, and
 * a result message string.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.MyFavorite_Bean;

import java.util.List;

public interface MyFavoriteView {

    void showList(List<MyFavorite_Bean.ListBean> list);

    void showMessage(String result);

    void showMore(List<MyFavorite_Bean.ListBean> list, int page);

}
