/*
 * Declares how a page takes MoreDiagnoseStock_Bean.ListBean lists and further items with an int
 * page number.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.MoreDiagnoseStock_Bean;

import java.util.List;

/**
 * 更多诊股的V层，主要控制更多诊股页面。
 */

public interface MoreDiagnoseStockView {

    void showList(List<MoreDiagnoseStock_Bean.ListBean> list);

    void showMore(List<MoreDiagnoseStock_Bean.ListBean> list, int page);

}
