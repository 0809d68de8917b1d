/*
 * Declares how a page takes Information_Bean.ListBean lists, further items with a page number, and
 * refresh and load-more finishing signals.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.Information_Bean;

import java.util.List;

/**
 * 资讯的V层，主要控制资讯页面。
 */

public interface InformationView {

    void showList(List<Information_Bean.ListBean> list);

    void showMore(List<Information_Bean.ListBean> list, int page);

    void finishRefresh();

    void finishLoadMore();
}
