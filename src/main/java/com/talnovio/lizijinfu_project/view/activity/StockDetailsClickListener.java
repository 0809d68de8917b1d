/*
 * Handles clicks on the stock details screen. The back icon closes it, and search opens stock
 * search. Each chart radio button selects a fixed page: time share 0, five-minute K 1, day K 2,
 * week K 3, month K 4. StockDetailsPageChangeListener maps the same indexes back to buttons, so
 * the two must change together.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Intent;
import android.view.View;

import com.talnovio.lizijinfu_project.R;

class StockDetailsClickListener implements View.OnClickListener {
    final StockDetailsActivity activity;

    StockDetailsClickListener(StockDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.finishWithAnimation();
                break;
            case R.id.rl_search:
                activity.startActivity(new Intent(activity, SearchStockActivity.class));
                break;
            case R.id.rb_time_share:
                // Passing false switches pages without the smooth scroll animation.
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
