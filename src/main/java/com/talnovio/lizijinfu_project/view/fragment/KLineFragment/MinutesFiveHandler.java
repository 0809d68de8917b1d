/*
 * Drives the five-minute chart refresh. Message 0 reloads and redraws lineChart and barChart, then
 * queues message 1 for 30 seconds later, but only while isRunning is true. Message 1 calls
 * presenter.zoomIn with the fragment's code and period.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

class MinutesFiveHandler extends Handler
{
    final MinutesFiveFragment fragment;

    MinutesFiveHandler(MinutesFiveFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                fragment.lineChart.notifyDataSetChanged();
                fragment.barChart.notifyDataSetChanged();
                fragment.lineChart.invalidate();
                fragment.barChart.invalidate();
                // schedule the next reload in 30 s while the fragment is running
                if (fragment.isRunning)
                fragment.handler.sendMessageDelayed(fragment.handler
                        .obtainMessage(1), 30000);
                break;
            // Setting isRunning to false stops new message 1 posts, but a message 1 already queued
            // still runs.
            case 1:
                fragment.presenter.zoomIn(fragment.code, fragment.period);
                break;
            default:
                break;
        }
    }
}
