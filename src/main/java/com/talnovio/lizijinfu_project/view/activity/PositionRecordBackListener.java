/*
 * Handles the position record screen's back control: any click finishes PositionRecordActivity
 * through its finishWithAnimation method.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class PositionRecordBackListener implements View.OnClickListener {
    final PositionRecordActivity activity;

    PositionRecordBackListener(PositionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithAnimation();
    }
}
