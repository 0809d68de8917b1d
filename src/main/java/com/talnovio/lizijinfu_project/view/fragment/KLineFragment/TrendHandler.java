/*
 * Refreshes the minutes detail fragment. Message 0 shows loading once while isVisible is true,
 * redraws the line and bar charts and, while isActive holds, posts message 1 after 30 seconds.
 * Message 1 asks the presenter for zoomIn with code and period.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

class TrendHandler extends Handler {
    final MinutesDetailsFragment fragment;

    TrendHandler(MinutesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // isVisible serves as a one-shot flag: it is cleared right after showLoading.
                if (this.fragment.isVisible) {
                    this.fragment.showLoading();
                    this.fragment.isVisible = false;
                }
                this.fragment.lineChart.notifyDataSetChanged();
                this.fragment.barChart.notifyDataSetChanged();
                this.fragment.lineChart.invalidate();
                this.fragment.barChart.invalidate();
                if (this.fragment.isActive) {
                    // 30000 ms delay, posted on the fragment's own handler.
                    this.fragment.handler.sendMessageDelayed(this.fragment.handler.obtainMessage(1), 30000);
                    break;
                }
                break;
            case 1:
                // zoomIn here, where the market handlers call zoomOut.
                this.fragment.presenter.zoomIn(this.fragment.code, this.fragment.period);
                break;
            default:
                break;
        }
    }
}
