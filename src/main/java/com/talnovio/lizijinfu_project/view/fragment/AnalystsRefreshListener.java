/*
 * Reloads analyst viewpoints on pull-to-refresh, putting the footer back to normal and restarting
 * the fragment's page counter at 1.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class AnalystsRefreshListener implements OnRefreshListener {
    final AnalystsViewPointFragment fragment;

    AnalystsRefreshListener(AnalystsViewPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
        fragment.page = 1;
        fragment.viewPointPresenter.showAlert(fragment.id, String.valueOf(fragment.page));
        // Load-more sets this flag to false, so it marks the latest request as a refresh rather
        // than a page append.
        fragment.isRefresh = true;
    }
}
