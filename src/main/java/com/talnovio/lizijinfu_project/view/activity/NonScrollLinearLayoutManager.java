/*
 * A linear layout manager for the market details list that reports no vertical scrolling, so the
 * list never scrolls on its own.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NonScrollLinearLayoutManager extends LinearLayoutManager {
    final StockMarketDetailsActivity activity;

    NonScrollLinearLayoutManager(StockMarketDetailsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        // Always false: drag gestures never scroll this list's items vertically.
        return false;
    }
}
