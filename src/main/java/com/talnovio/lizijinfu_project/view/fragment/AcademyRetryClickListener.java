/*
 * Retry handler for the academy list that shows the progress bar and then forces the recycler view
 * to run its refresh.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

class AcademyRetryClickListener implements View.OnClickListener {
    final AcademyFragment academyFragment;

    AcademyRetryClickListener(AcademyFragment academyFragment) {
        this.academyFragment = academyFragment;
    }

    @Override
    public void onClick(View v) {
        academyFragment.progressBar.setVisibility(View.VISIBLE);
        academyFragment.recyclerView.forceToRefresh();
    }
}
