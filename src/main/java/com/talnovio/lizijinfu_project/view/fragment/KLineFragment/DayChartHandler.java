/*
 * Runs on the Handler's thread when the day chart fragment posts message 0. It turns on
 * auto-scaling of the combined chart's min and max and tells the chart its data changed. It then
 * copies two formatted values, read from the object returned by c(a.LEFT), into the min and max
 * price labels and redraws the chart.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

import com.github.mikephil.charting.c.h.a;
import com.talnovio.lizijinfu_project.util.NumberUtils;

class DayChartHandler extends Handler {
     final  MarketKLineDayFragment dayFragment;

    DayChartHandler(MarketKLineDayFragment fragment){
         this.dayFragment=fragment;
     }
     public void handleMessage(Message msg) {
         // Only code 0 is handled; any other code matches no case and does nothing.
         switch (msg.what) {
             case 0:
                 dayFragment.combinedChart.setAutoScaleMinMaxEnabled(true);
                 dayFragment.combinedChart.notifyDataSetChanged();
                 dayFragment.minPriceText.setText(NumberUtils.formatNumberDisplay("",String.valueOf(dayFragment.combinedChart.c(a.LEFT).tm())));
                 dayFragment.maxPriceText.setText(NumberUtils.formatNumberDisplay("",String.valueOf(dayFragment.combinedChart.c(a.LEFT).tl())));
                 dayFragment.combinedChart.invalidate();
                 break;
         }
     }
 }
