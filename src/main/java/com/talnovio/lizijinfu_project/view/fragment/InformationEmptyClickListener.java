/*
 * Retry from the empty view: shows the progress bar, then forces the list view to refresh.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

class InformationEmptyClickListener implements View.OnClickListener {
    final InformationFragment fragment;

    InformationEmptyClickListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.listView.forceToRefresh();
    }
}
