/*
 * On message 0, refreshes the day K-line chart on the handler's thread. It enables auto-scaling,
 * reloads the data, writes the left axis's tm() value into minPriceText and its tl() value into
 * maxPriceText through NumberUtils.formatNumberDisplay, and then redraws. Other message codes are
 * ignored.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

import com.talnovio.lizijinfu_project.util.NumberUtils;

class KLineDayHandler extends Handler
{
    final KLineDayFragment fragment;

    KLineDayHandler(KLineDayFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                fragment.klineChart.setAutoScaleMinMaxEnabled(true);
                fragment.klineChart.notifyDataSetChanged();
                // The axis values are read only after notifyDataSetChanged, so they come from the
                // reloaded data.
                fragment.minPriceText.setText(NumberUtils.formatNumberDisplay("",
                        String.valueOf(fragment.klineChart.c(com.github.mikephil.charting.c.h.a.LEFT).tm())));
                fragment.maxPriceText.setText(NumberUtils.formatNumberDisplay("",
                        String.valueOf(fragment.klineChart.c(com.github.mikephil.charting.c.h.a.LEFT).tl())));
                fragment.klineChart.invalidate();
                break;
            default:
                break;
        }
    }
}
