/*
 * Retry handler for the viewpoint list that shows the progress bar and then forces the recycler
 * view to run its refresh.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

class ViewpointRetryClickListener implements View.OnClickListener {
    final ViewpointFragment viewpointFragment;

    ViewpointRetryClickListener(ViewpointFragment viewpointFragment) {
        this.viewpointFragment = viewpointFragment;
    }

    @Override
    public void onClick(View v) {
        viewpointFragment.progressBar.setVisibility(View.VISIBLE);
        viewpointFragment.recyclerView.forceToRefresh();
    }
}
