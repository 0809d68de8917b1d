/*
 * Ends a data load for the month details fragment when message 0 arrives. It enables auto-scaling,
 * notifies and redraws the combined chart, then closes the loading dialog. Unlike
 * DayDetailsHandler, it handles no selection indexes, and other codes do nothing.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

class MonthDetailsHandler extends Handler {
    final  MarketKLineMonthDetailsFragment monthDetailsFragment;

       MonthDetailsHandler(MarketKLineMonthDetailsFragment fragment){
           this.monthDetailsFragment=fragment;
       }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    monthDetailsFragment.combinedChart.setAutoScaleMinMaxEnabled(true);
                    monthDetailsFragment.combinedChart.notifyDataSetChanged();
                    monthDetailsFragment.combinedChart.invalidate();
                    monthDetailsFragment.loadingDialog.close();
                    break;

            }
        }
    }
