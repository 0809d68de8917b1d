/*
 * Pull-to-refresh for the subscription list: resets the footer, returns to page 1 and requests it.
 * It sets isRefresh to true so the result replaces the list rather than being appended.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class SubscribeRefreshListener implements OnRefreshListener {
    final SubscribeActivity activity;

    SubscribeRefreshListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
        activity.currentPage = 1;
        activity.presenter.subscribe(String.valueOf(activity.currentPage));
        activity.isRefresh = true;
    }
}
