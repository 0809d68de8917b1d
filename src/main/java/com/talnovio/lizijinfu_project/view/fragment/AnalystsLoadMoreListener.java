/*
 * Fetches the next page of analyst viewpoints when the list scrolls to its end, driven by the
 * fragment's footer state, page counter and server total count.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class AnalystsLoadMoreListener implements OnLoadMoreListener {
    final AnalystsViewPointFragment fragment;

    AnalystsLoadMoreListener(AnalystsViewPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // A footer already in Loading means a page request is in flight, and returning here avoids
        // asking for the same page twice.
        if (RecyclerViewStateUtils.getFooterViewState(fragment.recyclerView) == LoadingFooter.State.Loading) {
            return;
        }
        // More pages exist only while fewer items are held than count; e.g. 20 of 45 held with
        // page at 1 asks for page 2, while 45 of 45 shows TheEnd.
        if (fragment.viewPointList.size() < fragment.count) {
            RecyclerViewStateUtils.setFooterViewState(fragment.getBaseActivity(), fragment.recyclerView, fragment.listSize, LoadingFooter.State.Loading, null);
            fragment.page++;
            fragment.viewPointPresenter.showAlert(fragment.id, String.valueOf(fragment.page));
            fragment.isRefresh = false;
        } else {
            RecyclerViewStateUtils.setFooterViewState(fragment.getBaseActivity(), fragment.recyclerView, fragment.listSize, LoadingFooter.State.TheEnd, null);
        }
    }
}
