/*
 * Declares how a page takes DynamicMore_Bean.ListBean lists and further items with a page number,
 * and how it exposes its LoadingDialog.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.DynamicMore_Bean;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

import java.util.List;

/**
 * 动向更多的V层，主要控制动向更多页面。
 */

public interface DynamicMoreView {

    void showList(List<DynamicMore_Bean.ListBean> list);

    void showMore(List<DynamicMore_Bean.ListBean> list, int page);

    LoadingDialog getLoadingDialog();
}
