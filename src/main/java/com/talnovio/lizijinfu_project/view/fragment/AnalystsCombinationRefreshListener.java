/*
 * Pull-to-refresh for the portfolio list: resets the footer to Normal, restarts paging at page 1,
 * requests that page and marks the request as a refresh through isRefresh.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class AnalystsCombinationRefreshListener implements OnRefreshListener {
    final AnalystsCombinationFragment combinationFragment;

    AnalystsCombinationRefreshListener(AnalystsCombinationFragment combinationFragment) {
        this.combinationFragment = combinationFragment;
    }

    @Override
    public void onRefresh() {
        RecyclerViewStateUtils.setFooterViewState(combinationFragment.recyclerView, LoadingFooter.State.Normal);
        // Resetting page here makes a later load more continue from page 2.
        combinationFragment.page = 1;
        combinationFragment.presenter.showInfo(combinationFragment.id, String.valueOf(combinationFragment.page));
        combinationFragment.isRefresh = true;
    }
}
