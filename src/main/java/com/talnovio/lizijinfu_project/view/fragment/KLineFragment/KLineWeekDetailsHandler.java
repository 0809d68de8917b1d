/*
 * On message 0, auto-scales, reloads and redraws the week details combined chart, then closes the
 * fragment's loading dialog. Any other code is ignored.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

class KLineWeekDetailsHandler extends Handler
{
    final KLineWeekDetailsFragment fragment;

    KLineWeekDetailsHandler(KLineWeekDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                fragment.combinedChart.setAutoScaleMinMaxEnabled(true);
                fragment.combinedChart.notifyDataSetChanged();
                fragment.combinedChart.invalidate();
                // Closing comes last, so the dialog covers the chart until the redraw with new
                // data has been requested.
                fragment.loadingDialog.close();
                break;
            default:
                break;
        }
    }
}
