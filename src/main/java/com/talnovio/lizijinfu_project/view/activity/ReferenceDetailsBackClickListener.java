/*
 * Back-button handler for the reference details screen; each click simply ends the screen through
 * its finishWithAnimation method.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class ReferenceDetailsBackClickListener implements View.OnClickListener {
    final ReferenceDetailsActivity referenceDetailsActivity;

    ReferenceDetailsBackClickListener(ReferenceDetailsActivity activity) {
        this.referenceDetailsActivity = activity;
    }

    @Override
    public void onClick(View view) {
        referenceDetailsActivity.finishWithAnimation();
    }
}
