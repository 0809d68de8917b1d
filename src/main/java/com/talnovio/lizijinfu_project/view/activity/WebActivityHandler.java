/*
 * Handler for the web screen; a message with what 0 hides the progress bar, and any other message
 * is ignored.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WebActivityHandler extends Handler {
    final WebActivity activity;

    WebActivityHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
