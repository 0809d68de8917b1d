/*
 * On pull-to-refresh, clears any Loading or end state from the footer so paging can resume, then
 * hands the reload to the activity's refresh method.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

//更多免费诊股 刷新事件
class MoreDiagnoseStockRefreshListener implements OnRefreshListener {
    private final MoreDiagnoseStockActivity activity;

    MoreDiagnoseStockRefreshListener(final MoreDiagnoseStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
        activity.refresh();
    }
}
