/*
 * Closes the stock trend screen through the shared activity stack on any click it is attached to.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.util.ActivityStack;

class StockTrendClickListener implements View.OnClickListener {
    final StockTrendActivity activity;

    StockTrendClickListener(StockTrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishActivity(activity);
    }
}
