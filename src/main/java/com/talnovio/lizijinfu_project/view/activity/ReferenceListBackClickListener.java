/*
 * Back-button handler for the reference list screen; every click closes the screen through the
 * activity's finishWithAnimation.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class ReferenceListBackClickListener implements View.OnClickListener {
    final ReferenceListActivity referenceListActivity;

    ReferenceListBackClickListener(ReferenceListActivity activity) {
        this.referenceListActivity = activity;
    }

    @Override
    public void onClick(View view) {
        referenceListActivity.finishWithAnimation();
    }
}
