/*
 * Pages the recommended stocks list. At the end of the list it requests the next page through
 * recommendStockPresenter.showTip, unless a request is in flight or dataList has reached count.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class RecommendStockLoadMoreListener implements OnLoadMoreListener {
    final AnalystsRecommendStockFragment fragment;

    RecommendStockLoadMoreListener(AnalystsRecommendStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Returning while the footer shows Loading stops repeated scroll events from asking for
        // the same page twice.
        if (RecyclerViewStateUtils.getFooterViewState(fragment.recyclerView) == LoadingFooter.State.Loading) {
            return;
        }
        if (fragment.dataList.size() < fragment.count)

        {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(fragment.getBaseActivity(), fragment.recyclerView, fragment.listSize, LoadingFooter.State.Loading, null);
            // The counter goes up before the request, so with page at 2 the call asks for page 3.
            // isRefresh is then set to false, the opposite of what the refresh listener sets.
            fragment.page++;
            fragment.recommendStockPresenter.showTip(fragment.id, String.valueOf(fragment.page));
            fragment.isRefresh = false;
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(fragment.getBaseActivity(), fragment.recyclerView, fragment.listSize, LoadingFooter.State.TheEnd, null);
        }
    }
}
