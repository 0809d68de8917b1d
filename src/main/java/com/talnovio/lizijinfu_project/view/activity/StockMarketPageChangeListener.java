/*
 * Checks the radio button that matches the page the market details ViewPager has moved to. It
 * mirrors StockMarketClickListener's page indexes 0 to 4.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v4.view.ViewPager;

import com.talnovio.lizijinfu_project.R;

class StockMarketPageChangeListener implements ViewPager.OnPageChangeListener {
    final StockMarketDetailsActivity activity;

    StockMarketPageChangeListener(StockMarketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any other page index leaves the radio group unchanged.
        switch (position) {
            case 0:
                activity.radioGroup.check(R.id.rb_time_share);
                break;
            case 1:
                activity.radioGroup.check(R.id.rb_fiveK);
                break;
            case 2:
                activity.radioGroup.check(R.id.rb_dayK);
                break;
            case 3:
                activity.radioGroup.check(R.id.rb_weekK);
                break;
            case 4:
                activity.radioGroup.check(R.id.rb_monthK);
                break;
        }
    }
}
