/*
 * On pull-to-refresh, puts the live-deal footer back to Normal and then has the fragment reload.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class LiveDealRefreshListener implements OnRefreshListener  {
    final LiveCharacterDealFragment fragment;

    LiveDealRefreshListener(LiveCharacterDealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // This clears a TheEnd or Loading footer left from paging, so the reloaded list can page
        // again.
        RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
        fragment.refresh();
    }
}
