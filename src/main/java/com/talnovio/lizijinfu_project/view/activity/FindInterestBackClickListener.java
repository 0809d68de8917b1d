/*
 * Closes the find-interest screen with the activity's own exit animation when the back control is
 * tapped.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class FindInterestBackClickListener implements View.OnClickListener {
    final FindInterestActivity activity;

    FindInterestBackClickListener(FindInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
