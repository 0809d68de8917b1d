/*
 * Retry button handler: requests the recommended stocks again for the current pageNumber, without
 * changing the page or the isRefresh flag.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class RecommendStockRetryClickListener implements View.OnClickListener {
    final RecommendStockActivity recommendStockActivity;

    RecommendStockRetryClickListener(RecommendStockActivity activity) {
        this.recommendStockActivity = activity;
    }

    @Override
    public void onClick(View view) {
        recommendStockActivity.presenter.loadRecommendStocks( String.valueOf(recommendStockActivity.pageNumber));
    }
}
