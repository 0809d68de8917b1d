/*
 * Switches the stock trend chart page when a radio button is checked and sets whether the position
 * details panel is visible. The panel can show only on the time-share page, and only when flagMode
 * is false.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.talnovio.lizijinfu_project.R;

class StockTrendCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final StockTrendActivity activity;

    StockTrendCheckedListener(StockTrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_time_share:
                // With flagMode true the panel is never made visible, so it stays hidden after
                // coming back from a K-line page.
                if (!activity.flagMode) {
                    activity.llPositionDetails.setVisibility(View.VISIBLE);
                }
                activity.viewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_fiveK:
                // Each K-line page hides the panel before switching to pages 1 to 4.
                activity.llPositionDetails.setVisibility(View.GONE);
                activity.viewPager.setCurrentItem(1, false);
                break;
            case R.id.rb_dayK:
                activity.llPositionDetails.setVisibility(View.GONE);
                activity.viewPager.setCurrentItem(2, false);
                break;
            case R.id.rb_weekK:
                activity.llPositionDetails.setVisibility(View.GONE);
                activity.viewPager.setCurrentItem(3, false);
                break;
            case R.id.rb_monthK:
                activity.llPositionDetails.setVisibility(View.GONE);
                activity.viewPager.setCurrentItem(4, false);
                break;
        }
    }
}
