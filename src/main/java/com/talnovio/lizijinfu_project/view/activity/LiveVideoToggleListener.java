/*
 * Switches LiveVideoActivity's videoPlayer to full screen on any click of the view this listener
 * is attached to.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class LiveVideoToggleListener implements View.OnClickListener {
    private final LiveVideoActivity activity;

    LiveVideoToggleListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startFullscreen(activity.videoPlayer);
    }
}
