package com.talnovio.lizijinfu_project.widgets.videoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.talnovio.lizijinfu_project.widgets.videoplayer.GSYVideoPlayer;

/**
 * Stand-in for the video player's standard view (a device/renderer, not rebuilt): the plain
 * GSYVideoPlayer view plus the callback hook the live-video screen clears.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    /** 播放状态回调 */
    public interface StandardVideoAllCallBack {
    }

    private StandardVideoAllCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        this.callBack = callBack;
    }
}
