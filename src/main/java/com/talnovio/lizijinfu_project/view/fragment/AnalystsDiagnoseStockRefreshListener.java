/*
 * Refreshes the diagnosis list from the start: the footer returns to Normal, page resets to 1,
 * page 1 is requested for the fragment's id, and isRefresh is set true.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class AnalystsDiagnoseStockRefreshListener implements OnRefreshListener {
    final AnalystsDiagnoseStockFragment diagnoseFragment;

    AnalystsDiagnoseStockRefreshListener(AnalystsDiagnoseStockFragment diagnoseFragment) {
        this.diagnoseFragment = diagnoseFragment;
    }

    @Override
    public void onRefresh() {
        RecyclerViewStateUtils.setFooterViewState(diagnoseFragment.recyclerView, LoadingFooter.State.Normal);
        // Without this reset, a load more after a refresh would go on from the old page number.
        diagnoseFragment.page = 1;
        diagnoseFragment.presenter.showWarning(diagnoseFragment.id, String.valueOf(diagnoseFragment.page));
        diagnoseFragment.isRefresh = true;
    }
}
