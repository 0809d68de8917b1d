/*
 * Handles pull-to-refresh on the combination list by resetting the footer to Normal, reloading
 * page 1 and marking the activity as refreshing.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

//领航操盘手 刷新事件
class MasterManipulatorRefreshListener implements OnRefreshListener {
    private final MasterManipulatorActivity activity;

    MasterManipulatorRefreshListener(final MasterManipulatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
        // With pageNo back at 1, the next load-more asks for page 2.
        activity.pageNo = 1;
        activity.presenter.loadMasterManipulators(String.valueOf(activity.pageNo));
        activity.isRefresh = true;
    }
}
