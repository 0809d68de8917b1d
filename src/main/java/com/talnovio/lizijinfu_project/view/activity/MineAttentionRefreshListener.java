/*
 * On pull-to-refresh, resets the footer to Normal so paging can resume, then lets the activity's
 * refresh method reload the followed analysts.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

//我的关注刷新事件
class MineAttentionRefreshListener implements OnRefreshListener {
    private final MineAttentionActivity activity;

    MineAttentionRefreshListener(final MineAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
        activity.refresh();
    }
}
