/*
 * Back button on the warehouse record screen, which finishes the activity through
 * finishWithAnimation.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class WarehouseRecordBackClickListener implements View.OnClickListener {
    final WarehouseRecordActivity activity;

    WarehouseRecordBackClickListener(WarehouseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
