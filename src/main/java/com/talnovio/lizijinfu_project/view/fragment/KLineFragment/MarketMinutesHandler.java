/*
 * Runs the refresh cycle of the market minutes fragment on the handler's thread. Message 0 redraws
 * the price and volume charts and, while isActive is true, posts message 1 thirty seconds later.
 * Message 1 asks the presenter for zoomOut with the fragment's code and period.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

class MarketMinutesHandler extends Handler {
    final MarketMinutesFragment fragment;

    MarketMinutesHandler(MarketMinutesFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // showLoading runs on every message 0 because no flag guards it.
                this.fragment.showLoading();
                this.fragment.priceChart.notifyDataSetChanged();
                this.fragment.volumeChart.notifyDataSetChanged();
                this.fragment.priceChart.invalidate();
                this.fragment.volumeChart.invalidate();
                if (this.fragment.isActive) {
                    // The delay is 30000 ms. Message 1 posts nothing itself, so the cycle repeats
                    // only if a new message 0 arrives.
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
