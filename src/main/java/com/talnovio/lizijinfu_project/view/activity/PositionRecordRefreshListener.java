/*
 * On pull-to-refresh, marks the activity as refreshing, resets the footer to Normal and asks
 * presenter.resetSetting for the first page of the record named by activity.id.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class PositionRecordRefreshListener implements OnRefreshListener {
    final PositionRecordActivity activity;

    PositionRecordRefreshListener(PositionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The flag is set before the request starts, so it is already true when any result of this
        // request is handled.
        this.activity.isRefresh = true;
        RecyclerViewStateUtils.setFooterViewState(this.activity.recyclerView, LoadingFooter.State.Normal);
        // Paging restarts at page 1, passed as text.
        this.activity.pageNumber = 1;
        this.activity.presenter.resetSetting(this.activity.id, String.valueOf(this.activity.pageNumber));
    }
}
