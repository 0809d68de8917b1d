/*
 * On pull-to-refresh, hands the reload of the question list to the activity's refresh method.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

//我的免费提问刷新事件
class MineAskSharesRefreshListener implements OnRefreshListener {
    private final MineAskSharesActivity activity;

    MineAskSharesRefreshListener(final MineAskSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Resetting the footer first lets load-more run again after the list had reached its end.
        RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
        activity.refresh();
    }
}
