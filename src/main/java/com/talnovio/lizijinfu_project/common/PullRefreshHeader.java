/*
 * Drives a pull-to-refresh header made of a title, an elapsed-time label, an arrow that flips as
 * the pull crosses the refresh point, and a progress spinner shown while refreshing. The arrow and
 * spinner resources are chosen in the constructor, and the one-argument form supplies defaults.
 * createView must run before the other callbacks, because they use the views it looks up.
 */
package com.talnovio.lizijinfu_project.common;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.SpringViewOffsetAdapterAlt;

/**
 *自定义头部的刷新
 */
public class PullRefreshHeader extends SpringViewOffsetAdapterAlt {
    /**
     * 旋转动画的时间
     */
    private final int ROTATE_ANIM_DURATION = 180;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 动画播放的进度条
     */
    private int progressAnimRes;
    /**
     *拉下和松手时变换的箭头
     */
    private int arrowRes;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     *  显示刷新的时间
     */
    private TextView timeView;
    /**
     *下拉和松手时箭头
     */
    private ImageView arrowView;
    /**
     * 刷新动画
     */
    private ProgressBar progressBar;
    /**
     *向下拉时动画
     */
    private RotateAnimation flipUpAnimation;
    /**
     *向上拉时的旋转动画
     */
    private RotateAnimation flipDownAnimation;
    /**
     *最后一次刷新的时间
     */
    private long lastRefreshTime = 0;
    /**
     *自定义刷新界面的样式
     */
    public PullRefreshHeader(Context context, int progressAnimRes, int arrowRes) {
        this.context = context;
        this.progressAnimRes = progressAnimRes;
        this.arrowRes = arrowRes;

        // Both rotations pivot on the arrow's centre, and setFillAfter keeps the final angle, so
        // the arrow stays flipped until the opposite animation turns it back. flipUp goes from 0
        // to -180 degrees, and flipDown from -180 back to 0.
        flipUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setDuration(ROTATE_ANIM_DURATION);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setDuration(ROTATE_ANIM_DURATION);
        flipDownAnimation.setFillAfter(true);
    }

    /**
     * 默认的刷新头部样式
     */
    public PullRefreshHeader(Context context) {
        this(context, R.anim.rotate_progress_small, R.drawable.icon_arrow);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        // With attachToRoot true, inflate adds the layout to viewGroup and returns viewGroup
        // itself, so the views are found under the parent.
        View root = inflater.inflate(R.layout.layout_default_header, viewGroup, true);
        titleView = (TextView) root.findViewById(R.id.default_header_title);
        timeView = (TextView) root.findViewById(R.id.default_header_time);
        arrowView = (ImageView) root.findViewById(R.id.default_header_arrow);
        progressBar = (ProgressBar) root.findViewById(R.id.default_header_progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(context, progressAnimRes));
        arrowView.setImageResource(arrowRes);
        return root;
    }

    @Override
    public void onOffsetChanged(View content, int dy) {
    }

    @Override
    public void onReleaseStateChanged(View content, boolean back) {
        // back false means the pull has passed the refresh point, so letting go would refresh. The
        // arrow animates only while it is visible, and it is hidden during a refresh.
        if (!back) {//超过刷新位置
            titleView.setText("松开刷新数据");
            if (arrowView.getVisibility() == View.VISIBLE) {
                arrowView.startAnimation(flipUpAnimation);
            }
        } else {//回弹
            titleView.setText("下拉刷新");
            if (arrowView.getVisibility() == View.VISIBLE) {
                arrowView.startAnimation(flipDownAnimation);
            }
        }
    }

    @Override
    public void updateTimeText(View content) {
        // The first call only records the current time and sets no text.
        if (lastRefreshTime == 0) {
            lastRefreshTime = System.currentTimeMillis();
        } else {
            long s = System.currentTimeMillis() - lastRefreshTime;
            // Elapsed whole minutes pick the label: 0 gives "刚刚", 1 to 59 give minutes, 60 to 1440
            // give hours, and above that give days. E.g. 125 minutes shows 2 hours, and 1440 shows
            // 24 hours.
            int minute = (int) (s / 1000 / 60);
            if (minute >= 1 && minute < 60) {
                timeView.setText(minute + "分钟前");
            } else if (minute >= 60 && minute <= 60 * 24) {
                int hour = minute / 60;
                timeView.setText(hour + "小时前");
            } else if (minute > 60 * 24) {
                int day = minute / (60 * 24);
                timeView.setText(day + "天前");
            } else if (minute == 0) {
                timeView.setText("刚刚");
            }

        }
    }

    @Override
    public void onRefreshing() {
        // The refresh start is stored, so later time labels count from this refresh.
        lastRefreshTime = System.currentTimeMillis();
        titleView.setText("正在刷新");
        arrowView.setVisibility(View.INVISIBLE);
        // clearAnimation drops the held rotation, so the arrow is unrotated when it reappears.
        arrowView.clearAnimation();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshComplete() {
        arrowView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }
}
