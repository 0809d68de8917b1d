/*
 * On pull-to-refresh, resets the footer to Normal and then calls activity.refresh().
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

/**
 * 刷新
 **/
class MoreSpecialistRefreshListener implements OnRefreshListener {
   final MoreSpecialistActivity activity;

    MoreSpecialistRefreshListener(MoreSpecialistActivity moreSpecialistActivity) {
        this.activity = moreSpecialistActivity;
    }

    @Override
    public void onRefresh() {
        // A footer left at Loading would make the load-more listener return early, so it is reset
        // first.
        RecyclerViewStateUtils.setFooterViewState(this.activity.recyclerView, LoadingFooter.State.Normal);
        activity.refresh();
    }
}
