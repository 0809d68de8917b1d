/*
 * Refreshes the five-day minutes detail fragment on the handler's thread. Message 0 refreshes the
 * day labels, calls showLoading once if ready is set, redraws the line and bar charts and, while
 * running is true, posts message 1 after 30 seconds. Message 1 asks the presenter for zoomIn with
 * code and period. The fragment's handler, presenter, flags and charts are shared with the
 * fragment.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

class MinutesFiveDetailsHandler extends Handler {
    final MinutesFiveDetailsFragment fragment;

    MinutesFiveDetailsHandler(MinutesFiveDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.fragment.refreshDayLabels();
                // ready is cleared before showLoading, so showLoading runs on the first message 0
                // only, until ready is set to true again.
                if (this.fragment.ready) {
                    this.fragment.ready = false;
                    this.fragment.showLoading();
                }
                this.fragment.lineChart.notifyDataSetChanged();
                this.fragment.barChart.notifyDataSetChanged();
                this.fragment.lineChart.invalidate();
                this.fragment.barChart.invalidate();
                if (this.fragment.running) {
                    // Message 1 is delayed by 30000 ms and does not reschedule itself.
                    this.fragment.handler.sendMessageDelayed(this.fragment.handler.obtainMessage(1), 30000);
                    break;
                }
                break;
            case 1:
                this.fragment.presenter.zoomIn(this.fragment.code, this.fragment.period);
                break;
            default:
                break;
        }
    }
}
