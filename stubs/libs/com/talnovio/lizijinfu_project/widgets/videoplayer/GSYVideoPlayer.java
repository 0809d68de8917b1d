package com.talnovio.lizijinfu_project.widgets.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video player (a device/renderer, not rebuilt): a plain view that keeps the
 * stream URL and title, shows the thumbnail and a full-screen button, and answers the calls of
 * the live-video screen (full window, pause, release). It decodes and plays nothing.
 */
public class GSYVideoPlayer extends FrameLayout {

    /** Every player that was set up and not yet released. */
    private static final List<GSYVideoPlayer> PLAYERS = new ArrayList<GSYVideoPlayer>();
    /** Marks the full-window player in the activity's content view. */
    private static final String FULL_WINDOW_TAG = "GSYVideoPlayer.fullWindow";

    private final FrameLayout thumbLayout;
    private final ImageView fullscreenButton;
    private String url;
    private String title;
    private boolean cacheWithPlay;
    private boolean touchWiget = true;
    private boolean rotateViewAuto = true;
    private boolean lockLand = false;
    private boolean showFullAnimation = true;
    /** The full-window copy of this player, while there is one. */
    private GSYVideoPlayer fullWindowPlayer;
    private int orientationBeforeFull = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbLayout = new FrameLayout(context);
        addView(thumbLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT));
    }

    /** 封面 */
    public void setThumbImageView(View view) {
        thumbLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 设置播放地址 */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        if (!PLAYERS.contains(this)) {
            PLAYERS.add(this);
        }
        return true;
    }

    public String getUrl() {
        return url;
    }

    /** 是否可以滑动调节进度/音量 */
    public void setIsTouchWiget(boolean touchWiget) {
        this.touchWiget = touchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    /** 全屏时锁定横屏 */
    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /**
     * 全屏: puts a copy of this player over the whole window.
     *
     * @param actionBar whether the action bar is hidden while full screen (not used: the screens have none)
     * @param statusBar whether the status bar is hidden while full screen
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        GSYVideoPlayer full = new GSYVideoPlayer(activity);
        full.setUp(url, cacheWithPlay, title);
        full.touchWiget = touchWiget;
        full.rotateViewAuto = rotateViewAuto;
        full.lockLand = lockLand;
        full.showFullAnimation = showFullAnimation;
        full.setTag(FULL_WINDOW_TAG);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        orientationBeforeFull = activity.getRequestedOrientation();
        if (lockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        full.orientationBeforeFull = orientationBeforeFull;
        fullWindowPlayer = full;
        return full;
    }

    /**
     * 退出全屏: removes the full-window player, if there is one.
     *
     * @return true if the screen was full
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View full = content.findViewWithTag(FULL_WINDOW_TAG);
        if (!(full instanceof GSYVideoPlayer)) {
            return false;
        }
        content.removeView(full);
        PLAYERS.remove(full);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(((GSYVideoPlayer) full).orientationBeforeFull);
        for (GSYVideoPlayer player : PLAYERS) {
            if (player.fullWindowPlayer == full) {
                player.fullWindowPlayer = null;
            }
        }
        return true;
    }

    /** 暂停 */
    public void onVideoPause() {
    }

    /** 释放所有播放器 */
    public static void releaseAllVideos() {
        PLAYERS.clear();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
