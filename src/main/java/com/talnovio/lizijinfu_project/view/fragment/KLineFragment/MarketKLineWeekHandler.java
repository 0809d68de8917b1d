/*
 * Redraws the week K-line chart when message 0 arrives and refreshes the min and max price labels
 * from the left axis. The axis is read after notifyDataSetChanged, so the labels follow the newly
 * set data. Other message values are ignored.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

import com.talnovio.lizijinfu_project.util.NumberUtils;

/**
 * 刷新周 K 线图并显示最高、最低价
 */
class MarketKLineWeekHandler extends Handler {
    final MarketKLineWeekFragment weekFragment;
    MarketKLineWeekHandler(MarketKLineWeekFragment xMarketKLineWeekFragment) {
        super();
        weekFragment = xMarketKLineWeekFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                weekFragment. combinedChart.setAutoScaleMinMaxEnabled(true);
                weekFragment. combinedChart.notifyDataSetChanged();
                // The tm() value goes to the min label and tl() to the max label, both passed
                // through NumberUtils with an empty type.
                weekFragment. minPriceView.setText(NumberUtils.formatNumberDisplay("", String.valueOf(weekFragment.combinedChart.c(com.github.mikephil.charting.c.h.a.LEFT).tm())));
                weekFragment. maxPriceView.setText(NumberUtils.formatNumberDisplay("", String.valueOf(weekFragment.combinedChart.c(com.github.mikephil.charting.c.h.a.LEFT).tl())));
                weekFragment.combinedChart.invalidate();
                break;
        }
    }
}
