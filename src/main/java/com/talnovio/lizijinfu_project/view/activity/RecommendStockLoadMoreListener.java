/*
 * Loads the next page of recommended stocks when the list reaches its end, reading and updating
 * the activity's dataList, totalCount, pageNumber and isRefresh. A footer already in Loading state
 * blocks duplicate requests. When all totalCount items are loaded, the footer switches to TheEnd
 * and nothing is fetched.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class RecommendStockLoadMoreListener implements OnLoadMoreListener {
    final RecommendStockActivity recommendStockActivity;

    RecommendStockLoadMoreListener(RecommendStockActivity activity) {
        this.recommendStockActivity = activity;
    }


    @Override
    public void onLoadMore() {
        if (RecyclerViewStateUtils.getFooterViewState(recommendStockActivity.recyclerView) == LoadingFooter.State.Loading) {
            return;
        }
        if (recommendStockActivity.dataList.size() < recommendStockActivity.totalCount) {
            RecyclerViewStateUtils.setFooterViewState(recommendStockActivity, recommendStockActivity.recyclerView, recommendStockActivity.itemCount, LoadingFooter.State.Loading, null);
            recommendStockActivity.pageNumber++;
            recommendStockActivity.presenter.loadRecommendStocks( String.valueOf(recommendStockActivity.pageNumber));
            // Cleared only when a page is actually requested, so the response is handled as a
            // load-more and not as a refresh.
            recommendStockActivity.isRefresh=false;
        } else {
            RecyclerViewStateUtils.setFooterViewState(recommendStockActivity, recommendStockActivity.recyclerView, recommendStockActivity.itemCount, LoadingFooter.State.TheEnd, null);
        }
    }

}
