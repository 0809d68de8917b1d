/*
 * Handles the list's scroll-to-bottom event for DynamicMoreActivity, reading and changing only
 * that activity's fields. While the footer already shows loading, the event is ignored. Otherwise
 * the listener either requests the next page from the activity's presenter, or marks the footer as
 * the end once dataList holds totalCount items.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class DynamicMoreLoadMoreListener implements OnLoadMoreListener {
    final DynamicMoreActivity activity;

    DynamicMoreLoadMoreListener(DynamicMoreActivity dynamicMoreActivity) {
        this.activity = dynamicMoreActivity;
    }

    @Override
    public void onLoadMore() {

        // This guard stops a second scroll event from starting another request and skipping a page
        // while one is still loading.
        if (RecyclerViewStateUtils.getFooterViewState(this.activity.recyclerView) == LoadingFooter.State.Loading) {
            return;
        }

        if (this.activity.dataList.size() < this.activity.totalCount) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(this.activity, this.activity.recyclerView, this.activity.itemCount, LoadingFooter.State.Loading, null);
            // The page is advanced before the request, so the presenter receives the new page
            // number. For example, page 1 becomes 2 and setProgress(2) is called.
            this.activity.page++;
            this.activity.presenter.setProgress(this.activity.page);
        } else {
            // the end
            RecyclerViewStateUtils.setFooterViewState(this.activity, this.activity.recyclerView, this.activity.itemCount, LoadingFooter.State.TheEnd, null);
        }

    }
}
