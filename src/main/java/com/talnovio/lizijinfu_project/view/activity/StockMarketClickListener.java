/*
 * Handles clicks on the market details screen. Search opens stock search, and each chart radio
 * button jumps without animation to the page with the same index 0 to 4 used on the stock details
 * screen. StockMarketPageChangeListener holds the reverse mapping.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Intent;
import android.view.View;

import com.talnovio.lizijinfu_project.R;

class StockMarketClickListener implements View.OnClickListener {
    final StockMarketDetailsActivity activity;

    StockMarketClickListener(StockMarketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here, including any back control, are ignored by this listener.
        switch (v.getId()) {
            case R.id.rl_search:
                activity.startActivity(new Intent(activity, SearchStockActivity.class));
                break;
            case R.id.rb_time_share:
                activity.viewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_fiveK:
                activity.viewPager.setCurrentItem(1, false);
                break;
            case R.id.rb_dayK:
                activity.viewPager.setCurrentItem(2, false);
                break;
            case R.id.rb_weekK:
                activity.viewPager.setCurrentItem(3, false);
                break;
            case R.id.rb_monthK:
                activity.viewPager.setCurrentItem(4, false);
                break;
        }
    }
}
