/*
 * Handles message 0 from the month chart fragment on the Handler's thread. It enables auto-scaling
 * of the combined chart's min and max and notifies the chart that its data changed. It then writes
 * two formatted values from the object returned by c(a.LEFT) into the max and min price views and
 * redraws the chart.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

import com.github.mikephil.charting.c.h.a;
import com.talnovio.lizijinfu_project.util.NumberUtils;

 class MonthChartHandler extends Handler {
    final  MarketKLineMonthFragment monthFragment;

      MonthChartHandler(MarketKLineMonthFragment fragment){
          this.monthFragment=fragment;
      }
       public void handleMessage(Message msg) {
           // Any code other than 0 is ignored.
           switch (msg.what) {
               case 0:
                   monthFragment.combinedChart.setAutoScaleMinMaxEnabled(true);
                   monthFragment.combinedChart.notifyDataSetChanged();
                   monthFragment.maxPriceView.setText(NumberUtils.formatNumberDisplay("",String.valueOf(monthFragment.combinedChart.c(a.LEFT).tl())));
                   monthFragment.minPriceView.setText(NumberUtils.formatNumberDisplay("",String.valueOf(monthFragment.combinedChart.c(a.LEFT).tm())));
                   monthFragment.combinedChart.invalidate();

                   break;

           }
       }
   }
