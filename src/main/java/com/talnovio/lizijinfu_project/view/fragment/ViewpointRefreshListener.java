/*
 * Refresh handler for the viewpoint list that resets the footer and reloads page 1, except on a
 * call made while loadingFlag is false.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

class ViewpointRefreshListener implements OnRefreshListener {
    final ViewpointFragment viewpointFragment;

    ViewpointRefreshListener(ViewpointFragment viewpointFragment) {
        this.viewpointFragment = viewpointFragment;
    }

    @Override
    public void onRefresh() {
        // A call with loadingFlag false only sets it to true and sends no request; every later
        // call resets the footer and reloads page 1 with true.
        if (viewpointFragment.loadingFlag) {
            RecyclerViewStateUtils.setFooterViewState(viewpointFragment.recyclerView, LoadingFooter.State.Normal);
            viewpointFragment.presenter.setEnabled(ViewpointFragment.cacheKey, 1, true);
            viewpointFragment.pageIndex = 1;
        } else {
            viewpointFragment.loadingFlag = true;
        }
    }
}
