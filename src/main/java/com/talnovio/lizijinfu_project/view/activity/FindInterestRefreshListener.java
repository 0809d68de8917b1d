/*
 * Pull-to-refresh handler for the find-interest list. It resets the footer to Normal so load-more
 * can run again, restarts at page 1, and sets refreshing so the returned page replaces the rows.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class FindInterestRefreshListener implements OnRefreshListener {
    final FindInterestActivity activity;

    FindInterestRefreshListener(FindInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
        activity.page = 1;
        activity.presenter.loadFollowList(String.valueOf(activity.page));
        activity.refreshing = true;
    }
}
