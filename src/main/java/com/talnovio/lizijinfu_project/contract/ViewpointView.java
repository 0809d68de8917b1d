/*
 * Declares how a page takes Viewpoint_Bean.ListBean lists, further items with a page number, and
 * refresh and load-more finishing signals.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.Viewpoint_Bean;

import java.util.List;

/**
 * 观点的V层，主要控制观点页面。
 */

public interface ViewpointView {

    void showList(List<Viewpoint_Bean.ListBean> list);

    void showMore(List<Viewpoint_Bean.ListBean> list, int page);

    void finishRefresh();

    void finishLoadMore();
}
