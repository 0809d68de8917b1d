/*
 * Refreshes the week K-line combined chart on message 0. It turns on auto-scaling, reloads the
 * data, copies the left axis's tm() and tl() values into minPriceText and maxPriceText through
 * NumberUtils.formatNumberDisplay, and redraws. Other codes are ignored.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

import com.talnovio.lizijinfu_project.util.NumberUtils;

class KLineWeekHandler extends Handler
{
    final KLineWeekFragment fragment;

    KLineWeekHandler(KLineWeekFragment fragment)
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
                // The axis values are read only after notifyDataSetChanged, so the labels follow
                // the reloaded data.
                fragment.minPriceText.setText(NumberUtils.formatNumberDisplay("",
                        String.valueOf(fragment.combinedChart.c(com.github.mikephil.charting.c.h.a.LEFT).tm())));
                fragment.maxPriceText.setText(NumberUtils.formatNumberDisplay("",
                        String.valueOf(fragment.combinedChart.c(com.github.mikephil.charting.c.h.a.LEFT).tl())));
                fragment.combinedChart.invalidate();
                break;
            default:
                break;
        }
    }
}
