/*
 * Pull-to-refresh for the internal analysts list. It resets the footer to Normal, which clears a
 * Loading or TheEnd state so load-more can run again, then requests page 1 and sets isRefresh to
 * true.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class InternalAnalystsRefreshListener implements OnRefreshListener {
    final AnalystsInternalFragment fragment;

    InternalAnalystsRefreshListener(AnalystsInternalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
        fragment.page = 1;
        fragment.presenter.showNotice(fragment.id, String.valueOf(fragment.page));
        fragment.isRefresh = true;
    }
}
