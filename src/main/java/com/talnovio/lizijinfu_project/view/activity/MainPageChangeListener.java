/*
 * Records MainActivity's current pager page and runs the market fragment's auto refresh only while
 * page 1 is shown.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    private final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        // Any other page pauses the refresh: swiping from page 1 to page 2 pauses it, and swiping
        // back to page 1 resumes it.
        if (position == 1) {
            activity.marketFragment.resumeAutoRefresh();
        } else {
            activity.marketFragment.pauseAutoRefresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
