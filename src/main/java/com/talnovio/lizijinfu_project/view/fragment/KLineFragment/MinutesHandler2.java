/*
 * Drives the minute chart refresh. Message 0 shows loading, reloads and redraws lineChart and
 * barChart, and queues message 1 for 30 seconds later while isRunning is true. Message 1 calls
 * presenter.zoomIn with the fragment's code and period.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

class MinutesHandler2 extends Handler
{
    final MinutesFragment fragment;

    MinutesHandler2(MinutesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                // showLoading runs before the redraw on every message 0.
                fragment.showLoading();
                fragment.lineChart.notifyDataSetChanged();
                fragment.barChart.notifyDataSetChanged();
                fragment.lineChart.invalidate();
                fragment.barChart.invalidate();
                // schedule the next reload in 30 s while the fragment is running
                if (fragment.isRunning)
                    fragment.handler.sendMessageDelayed(fragment.handler.obtainMessage(1), 30000);
                break;
            // Once isRunning is false no further message 1 is posted, though one already queued
            // still runs.
            case 1:
                fragment.presenter.zoomIn(fragment.code, fragment.period);
                break;
            default:
                break;
        }
    }
}
