/*
 * Loads the next page of subscriptions when the list reaches its end. Paging state lives in the
 * activity: currentPage, totalCount, pageItemCount and isRefresh, which is set to false so the
 * results are treated as an append.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class SubscribeLoadMoreListener implements OnLoadMoreListener {
    final SubscribeActivity activity;

    SubscribeLoadMoreListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // A footer already in the Loading state means a request is in flight, so nothing more is
        // requested.
        if (RecyclerViewStateUtils.getFooterViewState(activity.recyclerView) == LoadingFooter.State.Loading) {
            return;
        }
        // More pages exist while fewer items are held than totalCount; for example, 20 of 25 with
        // currentPage 2 requests page 3.
        if (activity.dataList.size() < activity.totalCount) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.pageItemCount, LoadingFooter.State.Loading, null);
            // The page number is raised before the request so the presenter receives the new page.
            activity.currentPage += 1;
            activity.presenter.subscribe(String.valueOf(activity.currentPage));
            activity.isRefresh = false;
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(activity, activity.recyclerView, activity.pageItemCount, LoadingFooter.State.TheEnd, null);
        }
    }
}
