/*
 * Fetches the next page of diagnosis entries on reaching the end of the list, using the fragment's
 * page, id and totalCount. Once dataList holds totalCount items, the footer shows its end state
 * instead.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class AnalystsDiagnoseStockLoadMoreListener implements OnLoadMoreListener {
    final AnalystsDiagnoseStockFragment diagnoseFragment;

    AnalystsDiagnoseStockLoadMoreListener(AnalystsDiagnoseStockFragment diagnoseFragment) {
        this.diagnoseFragment = diagnoseFragment;
    }

    @Override
    public void onLoadMore() {
        LoadingFooter.State status = RecyclerViewStateUtils.getFooterViewState(diagnoseFragment.recyclerView);
        // Returning while the footer is Loading keeps a second request from firing before the
        // footer leaves that state.
        if (status == LoadingFooter.State.Loading) {

            return;
        }

        if (diagnoseFragment.dataList.size() < diagnoseFragment.totalCount) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(diagnoseFragment.getBaseActivity(), diagnoseFragment.recyclerView, diagnoseFragment.pageSize, LoadingFooter.State.Loading, null);
            // Page goes up before the request, so the request asks for the next page; isRefresh
            // false marks the call as a page load.
            diagnoseFragment.page++;
            diagnoseFragment.presenter.showWarning(diagnoseFragment.id, String.valueOf(diagnoseFragment.page));
            diagnoseFragment.isRefresh = false;
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(diagnoseFragment.getBaseActivity(), diagnoseFragment.recyclerView, diagnoseFragment.pageSize, LoadingFooter.State.TheEnd, null);
        }
    }
}
