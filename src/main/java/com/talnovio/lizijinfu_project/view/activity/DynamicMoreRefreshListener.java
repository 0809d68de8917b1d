/*
 * Pull-to-refresh for the dynamics list: it resets the recycler footer to Normal, clearing any
 * loading or end state left by paging, then asks the activity to refresh.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class DynamicMoreRefreshListener implements OnRefreshListener {
    final DynamicMoreActivity activity;

    DynamicMoreRefreshListener(DynamicMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
        activity.refresh();
    }
}
