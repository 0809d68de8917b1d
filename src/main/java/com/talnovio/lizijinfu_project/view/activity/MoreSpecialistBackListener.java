/*
 * Handles the analyst list's back control: any click, whatever view fired it, finishes
 * MoreSpecialistActivity through its finishWithAnimation method.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class MoreSpecialistBackListener implements View.OnClickListener {
    final MoreSpecialistActivity activity;

    MoreSpecialistBackListener(MoreSpecialistActivity moreSpecialistActivity) {
        this.activity = moreSpecialistActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishWithAnimation();
    }
}
