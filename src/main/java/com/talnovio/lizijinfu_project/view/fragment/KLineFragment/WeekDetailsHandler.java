/*
 * Ends a data load for the week details fragment when message 0 reaches the Handler. It enables
 * auto-scaling, notifies and redraws the combined chart, and only then closes the loading dialog,
 * so the dialog stays up until the redraw has been requested. Other codes are ignored.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;

class WeekDetailsHandler extends Handler {
     final MarketKLineWeekDetailsFragment weekDetailsFragment;

        WeekDetailsHandler(MarketKLineWeekDetailsFragment fragment){
            this.weekDetailsFragment=fragment;

        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    weekDetailsFragment.combinedChart.setAutoScaleMinMaxEnabled(true);
                    weekDetailsFragment.combinedChart.notifyDataSetChanged();
                    weekDetailsFragment.combinedChart.invalidate();
                    weekDetailsFragment.loadingDialog.close();
                    break;

            }
        }
    }
