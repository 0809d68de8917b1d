/*
 * Declares how a page takes AnalystsCombination_Bean.ListBean lists and further items with a page
 * number, and how it hands out its LoadingDialog.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.AnalystsCombination_Bean;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

import java.util.List;

/**
 * 分析师组合的V层，主要控制分析师组合页面。
 */

public interface AnalystsCombinationView {

    void showList(List<AnalystsCombination_Bean.ListBean> list);

    void showMore(List<AnalystsCombination_Bean.ListBean> list, int page);

    LoadingDialog getLoadingDialog();

}
