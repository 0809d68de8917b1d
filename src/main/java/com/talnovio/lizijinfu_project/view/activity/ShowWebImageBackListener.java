/*
 * Closes the web image viewer with its exit animation when the back control is clicked.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class ShowWebImageBackListener implements View.OnClickListener {
    final ShowWebImageActivity activity;

    ShowWebImageBackListener(ShowWebImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
