/*
 * Refreshes the month K-line combined chart on message 0. It enables auto-scaling, reloads data,
 * writes the left axis's tl() value to maxPriceView and its tm() value to minPriceView via
 * NumberUtils.formatNumberDisplay, and redraws. Other codes are ignored.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

import com.talnovio.lizijinfu_project.util.NumberUtils;

class KLineMonthHandler extends Handler
{
    final KLineMonthFragment fragment;

    KLineMonthHandler(KLineMonthFragment fragment)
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
                // The labels are set after notifyDataSetChanged, so they reflect the axis values
                // of the reloaded data.
                fragment.maxPriceView.setText(NumberUtils.formatNumberDisplay("",
                        String.valueOf(fragment.combinedChart.c(com.github.mikephil.charting.c.h.a.LEFT).tl())));
                fragment.minPriceView.setText(NumberUtils.formatNumberDisplay("",
                        String.valueOf(fragment.combinedChart.c(com.github.mikephil.charting.c.h.a.LEFT).tm())));
                fragment.combinedChart.invalidate();
                break;
            default:
                break;
        }
    }
}
