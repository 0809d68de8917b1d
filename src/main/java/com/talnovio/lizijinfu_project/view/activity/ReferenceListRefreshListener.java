/*
 * Pull-to-refresh for the reference list: it puts the footer back to Normal, so an earlier TheEnd
 * no longer blocks loading more, then requests page 1 again through the presenter.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class ReferenceListRefreshListener implements OnRefreshListener {
    final ReferenceListActivity referenceListActivity;

    ReferenceListRefreshListener(ReferenceListActivity activity) {
        this.referenceListActivity = activity;
    }

    @Override
    public void onRefresh() {
        RecyclerViewStateUtils.setFooterViewState(referenceListActivity.recyclerView, LoadingFooter.State.Normal);
        referenceListActivity.currentPage = 1;
        referenceListActivity.presenter.setSpeed(referenceListActivity.id, referenceListActivity
                .currentPage);
    }
}
