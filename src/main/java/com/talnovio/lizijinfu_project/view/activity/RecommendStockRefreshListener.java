/*
 * Pull-to-refresh handler for the recommended stocks: it restarts paging at page 1, requests that
 * page and marks the load as a refresh.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class RecommendStockRefreshListener implements OnRefreshListener {
    final RecommendStockActivity recommendStockActivity;

    RecommendStockRefreshListener(RecommendStockActivity activity) {
        this.recommendStockActivity = activity;
    }

    @Override
    public void onRefresh() {
        // Putting the footer back to Normal first clears an earlier TheEnd state, so load-more can
        // fire again after the refresh.
        RecyclerViewStateUtils.setFooterViewState(recommendStockActivity.recyclerView, LoadingFooter.State.Normal);
        recommendStockActivity.pageNumber=1;
        recommendStockActivity.presenter.loadRecommendStocks( String.valueOf(recommendStockActivity.pageNumber));
        recommendStockActivity.isRefresh=true;
    }
}
