/*
 * Requests the next page of the portfolio list when the end is reached. It does nothing while a
 * load is in progress, and once dataList already holds totalCount items it switches the footer to
 * its end state instead.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class AnalystsCombinationLoadMoreListener implements OnLoadMoreListener {
    final AnalystsCombinationFragment combinationFragment;

    AnalystsCombinationLoadMoreListener(AnalystsCombinationFragment combinationFragment) {
        this.combinationFragment = combinationFragment;
    }

    @Override
    public void onLoadMore() {
        LoadingFooter.State status = RecyclerViewStateUtils.getFooterViewState(combinationFragment.recyclerView);
        if (status == LoadingFooter.State.Loading) {
            return;
        }

        // For example, with 20 loaded of 35, page goes from 1 to 2 and that page is requested for
        // the fragment's id; isRefresh is set false to mark the call as a page load, not a
        // refresh.
        if (combinationFragment.dataList.size() < combinationFragment.totalCount) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(combinationFragment.getBaseActivity(), combinationFragment.recyclerView, combinationFragment.pageSize, LoadingFooter.State.Loading, null);
            combinationFragment.page++;
            combinationFragment.presenter.showInfo(combinationFragment.id, String.valueOf(combinationFragment.page));
            combinationFragment.isRefresh = false;
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(combinationFragment.getBaseActivity(), combinationFragment.recyclerView, combinationFragment.pageSize, LoadingFooter.State.TheEnd, null);
        }
    }
}
