/*
 * Declares how a page takes MoreSpecialist_Bean.ListBean lists and further items with an int page
 * number.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.MoreSpecialist_Bean;

import java.util.List;

/**
 * 更多专家的V层，主要控制更多专家页面。
 */

public interface MoreSpecialistView {

    void showList(List<MoreSpecialist_Bean.ListBean> list);

    void showMore(List<MoreSpecialist_Bean.ListBean> list, int page);

}
