/*
 * Touch listener that consumes every event, so the view it is attached to never scrolls or
 * receives clicks.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.MotionEvent;
import android.view.View;

class StockTrendTouchListener implements View.OnTouchListener {
    final StockTrendActivity activity;

    StockTrendTouchListener(StockTrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {//拦截滑动事件
        // Returning true stops the event here for all actions, including down, move and up.
        return true;
    }
}
