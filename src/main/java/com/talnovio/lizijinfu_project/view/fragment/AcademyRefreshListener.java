/*
 * Handles pull-to-refresh on the academy list by putting the footer back to Normal and reloading
 * the study list from page 1 through the fragment's presenter, gated by the fragment's
 * isLoadingMore flag.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class AcademyRefreshListener implements OnRefreshListener {
    final AcademyFragment fragment;

    AcademyRefreshListener(AcademyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The reload runs only when isLoadingMore is already true; a refresh while it is false
        // just sets the flag, so that call requests nothing.
        if (fragment.isLoadingMore) {
            RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
            fragment.presenter.setVisible(AcademyFragment.STUDY_TYPE, 1, true);
            fragment.page = 1;
        } else {
            fragment.isLoadingMore = true;
        }

    }
}
