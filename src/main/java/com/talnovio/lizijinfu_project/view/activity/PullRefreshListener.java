/*
 * Pull-to-refresh on the free-ask list reloads its data by calling the activity's loadData.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener {
    final FreeAskSharesActivity activity;

    PullRefreshListener(FreeAskSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData();
    }
}
