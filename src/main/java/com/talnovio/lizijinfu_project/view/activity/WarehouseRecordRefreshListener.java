/*
 * Pull-to-refresh for the warehouse records: it marks the request as a refresh, resets the footer
 * and asks the presenter for the first page by portfolio id.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class WarehouseRecordRefreshListener implements OnRefreshListener {
    final WarehouseRecordActivity activity;

    WarehouseRecordRefreshListener(WarehouseRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh: paging restarts at page 1.
     */
    @Override
    public void onRefresh() {
        // Set true here and cleared by the load-more listener, so the flag tells a reload apart
        // from an appended page.
        activity.isRefresh = true;
        // Resetting to Normal clears a Loading or TheEnd footer left by earlier paging.
        RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
        activity.currentPage = 1;
        activity.presenter.updateSetting(activity.id,String.valueOf(activity.currentPage));
    }
}
