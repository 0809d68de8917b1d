/*
 * Refreshes the recommended stocks list from page 1. The footer is set back to Normal, which
 * clears a Loading or TheEnd state so paging can resume. The first page is then requested through
 * showTip, and isRefresh is set to true.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class RecommendStockRefreshListener implements OnRefreshListener {
    final AnalystsRecommendStockFragment fragment;

    RecommendStockRefreshListener(AnalystsRecommendStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void
    onRefresh() {
        RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
        fragment.page = 1;
        fragment.recommendStockPresenter.showTip(fragment.id, String.valueOf(fragment.page));
        fragment.isRefresh = true;
    }
}
