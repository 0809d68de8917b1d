/*
 * Redraws the five-day market minutes fragment's line and bar charts on message 0 and, while
 * refreshing is true, posts message 1 thirty seconds later. Message 1 asks the presenter for
 * zoomOut with code and period.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

class MinutesRefreshHandler extends Handler {
    final MarketMinutesFiveFragment fragment;

    MinutesRefreshHandler(MarketMinutesFiveFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Unlike the other handlers, this one never calls showLoading.
                this.fragment.lineChart.notifyDataSetChanged();
                this.fragment.barChart.notifyDataSetChanged();
                this.fragment.lineChart.invalidate();
                this.fragment.barChart.invalidate();
                if (this.fragment.refreshing) {
                    // After 30000 ms message 1 triggers zoomOut; another redraw needs a new
                    // message 0.
                    this.fragment.handler.sendMessageDelayed(this.fragment.handler.obtainMessage(1), 30000);
                    break;
                }
                break;
            case 1:
                this.fragment.presenter.zoomOut(this.fragment.code, this.fragment.period);
                break;
            default:
                break;
        }
    }
}
