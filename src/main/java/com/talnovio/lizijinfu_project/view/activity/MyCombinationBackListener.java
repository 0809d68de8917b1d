/*
 * Handles the combination list's back control: every click, whatever view fired it, finishes
 * MyCombinationActivity through its finishWithAnimation method.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class MyCombinationBackListener implements View.OnClickListener {
    final MyCombinationActivity activity;

    MyCombinationBackListener(MyCombinationActivity myCombinationActivity) {
        this.activity = myCombinationActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishWithAnimation();
    }
}
