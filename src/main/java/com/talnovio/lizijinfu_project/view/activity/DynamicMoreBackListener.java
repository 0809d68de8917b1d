/*
 * Back button on the dynamics screen, which finishes the activity through finishWithAnimation.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class DynamicMoreBackListener implements View.OnClickListener {
    final DynamicMoreActivity activity;

    DynamicMoreBackListener(DynamicMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
