/*
 * Refreshes the market minutes detail fragment. Message 0 shows loading once while isReady is
 * true, redraws the line and bar charts and, while isRefreshing is true, posts message 1 thirty
 * seconds later. Message 1 asks the presenter for zoomOut with code and period.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final MarketMinutesDetailsFragment fragment;

    UpdateHandler(MarketMinutesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // showLoading runs first, and isReady is then set to false so it does not run
                // again.
                if (this.fragment.isReady) {
                    this.fragment.showLoading();
                    this.fragment.isReady = false;
                }
                this.fragment.lineChart.notifyDataSetChanged();
                this.fragment.barChart.notifyDataSetChanged();
                this.fragment.lineChart.invalidate();
                this.fragment.barChart.invalidate();
                if (this.fragment.isRefreshing) {
                    // Posted with a 30000 ms delay, and only while isRefreshing is true.
                    this.fragment.handler.sendMessageDelayed(this.fragment.handler.obtainMessage(1), 30000);
                    break;
                }
                break;
            case 1:
                // This branch posts nothing; a new message 0 must arrive to continue.
                this.fragment.presenter.zoomOut(this.fragment.code, this.fragment.period);
                break;
            default:
                break;
        }
    }
}
