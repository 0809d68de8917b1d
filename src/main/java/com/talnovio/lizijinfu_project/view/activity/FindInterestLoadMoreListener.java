/*
 * Loads the next page of the find-interest list when the list scrolls to its end, or marks the
 * footer as finished once every item counted by the server is shown.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class FindInterestLoadMoreListener implements OnLoadMoreListener {
    final FindInterestActivity activity;

    FindInterestLoadMoreListener(FindInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // A footer already in Loading means a request is in flight, so no second page is
        // requested.
        if (RecyclerViewStateUtils.getFooterViewState(activity.recyclerView) == LoadingFooter.State.Loading) {
            return;
        }

        // For example, with 20 rows shown and totalCount 45, page advances by one and that page is
        // requested; at 45 rows the footer shows TheEnd instead.
        if (activity.dataList.size() < activity.totalCount) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.itemCount, LoadingFooter.State.Loading, null);
            activity.page++;
            activity.presenter.loadFollowList(String.valueOf(activity.page));
            activity.refreshing = false;
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.itemCount, LoadingFooter.State.TheEnd, null);
        }
    }
}
