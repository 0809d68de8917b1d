/*
 * Handles pull-to-refresh for the information list: footer back to normal, a reload request with
 * the refresh flag set, and the page index reset.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class InformationRefreshListener implements OnRefreshListener {
    final InformationFragment fragment;

    InformationRefreshListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        RecyclerViewStateUtils.setFooterViewState(fragment.listView, LoadingFooter.State.Normal);
        fragment.infoPresenter.setVisible(InformationFragment.CACHE_KEY, 1, true); // 从第一页开始加载

        // With pageIndex back at 1, the next load-more increments it and asks for page 2.
        fragment.pageIndex = 1;
    }
}
