/*
 * Keeps the activity's rgOne radio group in step with its ViewPager: each page selection checks
 * the radio button whose id getRadioIdForPosition returns, while the scroll callbacks do nothing.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v4.view.ViewPager;

class AnalystsPageChangeListener implements ViewPager.OnPageChangeListener {
    final AnalystsActivity activity;

    AnalystsPageChangeListener(AnalystsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.rgOne.check(activity.getRadioIdForPosition(position));

    }
}
