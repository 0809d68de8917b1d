/*
 * Loads the next page of the internal analysts list when the list reaches its end, unless a load
 * is already running or every item has arrived.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class InternalAnalystsLoadMoreListener implements OnLoadMoreListener {
    final AnalystsInternalFragment fragment;

    InternalAnalystsLoadMoreListener(AnalystsInternalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // A footer in the Loading state means a page request is already in flight, so a repeated
        // scroll event does nothing.
        if (RecyclerViewStateUtils.getFooterViewState(fragment.recyclerView) == LoadingFooter.State.Loading) {
            return;
        }
        // With 20 items held and a totalCount of 35, the page counter goes up and the next page is
        // requested. At 35 of 35 the footer switches to TheEnd instead.
        if (fragment.dataList.size() < fragment.totalCount)

        {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(fragment.getBaseActivity(), fragment.recyclerView, fragment.pageSize, LoadingFooter.State.Loading, null);
            fragment.page++;
            fragment.presenter.showNotice(fragment.id, String.valueOf(fragment.page));
            fragment.isRefresh = false;
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(fragment.getBaseActivity(), fragment.recyclerView, fragment.pageSize, LoadingFooter.State.TheEnd, null);
        }
    }
}
