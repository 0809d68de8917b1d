package com.talnovio.lizijinfu_project.widgets.videoplayer.utils;

import android.app.Activity;

import com.talnovio.lizijinfu_project.widgets.videoplayer.GSYVideoPlayer;

/**
 * Stand-in for the video player's rotation helper (device sensors, not rebuilt): it keeps the
 * player and whether turning the phone should rotate it; it does not watch the sensor.
 */
public class OrientationUtils {

    private final Activity activity;
    private final GSYVideoPlayer videoPlayer;
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
