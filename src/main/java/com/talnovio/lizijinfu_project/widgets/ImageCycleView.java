/*
 * A carousel view built in code: a ViewPager filled by an inner PagerAdapter from the items list,
 * with a row of dots laid over its bottom edge. setData replaces the items, builds one dot per
 * item and resets to page 0, and the page-change listener recolours the dots. Auto scroll is a
 * Runnable on a main-thread Handler; it advances one page and reposts itself every INTERVAL until
 * stopAutoScroll or detaching removes it. A tap on a page goes to the listener with that page's
 * index.
 */
package com.talnovio.lizijinfu_project.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: pages of images loaded by URL, with a dot per page; it moves on by itself every few
 * seconds while auto scroll is on, and reports a tap with the page's index.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * One page: the image URL to load, and a title used as the image's content description.
     */
    public static class ImageItem {
        final String imageUrl;
        final String title;

        public ImageItem(String imageUrl, String title) {
            this.imageUrl = imageUrl;
            this.title = title;
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position, View v);
    }

    /** Time between two pages, in ms. */
    private static final long INTERVAL = 3000;

    private final ViewPager viewPager;
    private final LinearLayout dotLayout;
    private final List<ImageItem> items = new ArrayList<ImageItem>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Advances with wrap-around: on the last of 3 pages, (2 + 1) % 3 = 0 goes back to the first.
     * With one item or none, it only reposts itself.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size(), true);
            }
            // Reposting from inside run keeps the loop alive; only removeCallbacks stops it.
            handler.postDelayed(this, INTERVAL);
        }
    };
    private OnItemClickListener2 listener;
    /**
     * Remembers whether auto scroll was requested, so that setData restarts the timer when new
     * data arrives.
     */
    private boolean autoScroll = false;

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The adapter reads items directly, so it must be notified after every change to that
        // list, as setData does.
        viewPager.setAdapter(new CyclePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(6);
        dotLayout.setPadding(padding, padding, padding, padding);
        // The dots are added after the pager, so the FrameLayout draws them on top of the images.
        addView(dotLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * 设置轮播数据
     *
     * @param style 1: the dots at the bottom centre; otherwise at the bottom right
     */
    public void setData(List<ImageItem> list, OnItemClickListener2 listener, int style) {
        this.listener = listener;
        // The caller's elements are copied into items, so later changes to the caller's list do
        // not reach the pager.
        items.clear();
        items.addAll(list);
        ((LayoutParams) dotLayout.getLayoutParams()).gravity = Gravity.BOTTOM
                | (style == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
        // The dots are rebuilt each time so their count matches the new items; updateDots gives
        // them their circles.
        dotLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dotLayout.addView(dot, params);
        }
        // Because getItemPosition returns POSITION_NONE, this notification makes the pager drop
        // its old pages and build new ones.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        // updateDots is called directly, so the first dot is highlighted even if no page-change
        // event fires.
        updateDots(0);
        requestLayout();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    /**
     * Removing first keeps at most one nextPage pending, so calling this twice does not make the
     * pages turn twice as fast.
     */
    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This cancels the timer but leaves autoScroll set, so a later setData starts it again.
        handler.removeCallbacks(nextPage);
    }

    /**
     * Each dot gets a new oval drawable: white for the current page and half-transparent white
     * (alpha 0x80) for the others.
     */
    private void updateDots(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : Color.argb(0x80, 0xFF, 0xFF, 0xFF));
            dotLayout.getChildAt(i).setBackgroundDrawable(circle);
        }
    }

    /**
     * Rounds the same way as DensityUtil.dp2px: dp(6) at density 2 is 12 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView that instantiateItem returns.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after setData.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setContentDescription(items.get(position).title);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, v);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The shared ImageLoader fills this view from the item's URL.
            ImageLoader.getInstance().displayImage(items.get(position).imageUrl, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
