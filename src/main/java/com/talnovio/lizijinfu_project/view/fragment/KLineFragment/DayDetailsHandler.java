/*
 * Updates the day details screen from messages handled on the Handler's thread. Code -1 ends a
 * data load: it enables auto-scaling, notifies and redraws the combined chart, then closes the
 * loading dialog. Any other code is the selected bar's index, which DayDetailsSelectionListener
 * sends as the message code, and it fills the four moving-average labels from the fragment's entry
 * lists.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talnovio.lizijinfu_project.util.NumberUtils;

class DayDetailsHandler extends Handler {
    final  MarketKLineDayDetailsFragment dayDetailsFragment;
         DayDetailsHandler(MarketKLineDayDetailsFragment fragment){
             this.dayDetailsFragment=fragment;
         }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The load signal uses -1 so that 0, a valid selection index, still reaches the
                // default branch.
                case -1:
                    dayDetailsFragment.combinedChart.setAutoScaleMinMaxEnabled(true);
                    dayDetailsFragment.combinedChart.notifyDataSetChanged();
                    dayDetailsFragment.combinedChart.invalidate();
                    // The dialog is closed only after the redraw has been requested, so it stays
                    // up while the chart is rebuilt.
                    dayDetailsFragment.loadingDialog.close();

                    break;

                default:
                    // any other value is the selected index; show the moving averages for it
                    dayDetailsFragment.maValueLayout.setVisibility(View.VISIBLE);
                    // Each threshold is the window size minus one, and that same number is
                    // subtracted, so index i reads ma5Entries.get(i - 4). For i = 10 this gives
                    // ma5Entries.get(6) and ma10Entries.get(1), and MA20 and MA60 stay blank
                    // because 10 is below 19 and 59. An empty list blanks its label instead of
                    // being indexed.
                    if (msg.what >= 4 && !dayDetailsFragment.ma5Entries.isEmpty()) {
                        dayDetailsFragment.ma5TextView.setText("MA5:" + NumberUtils.formatNumberDisplay("", String.valueOf(dayDetailsFragment.ma5Entries.get(msg.what - 4).uN())));
                    } else {
                        dayDetailsFragment.ma5TextView.setText("");
                    }

                    if (msg.what >= 9 && !dayDetailsFragment.ma10Entries.isEmpty()) {
                        dayDetailsFragment.ma10TextView.setText("MA10:" + NumberUtils.formatNumberDisplay("", String.valueOf(dayDetailsFragment.ma10Entries.get(msg.what - 9).uN())));
                    } else {
                        dayDetailsFragment.ma10TextView.setText("");
                    }

                    if (msg.what >= 19 && !dayDetailsFragment.ma20Entries.isEmpty()) {
                        dayDetailsFragment.ma20TextView.setText("MA20:" + NumberUtils.formatNumberDisplay("", String.valueOf(dayDetailsFragment.ma20Entries.get(msg.what - 19).uN())));
                    } else {
                        dayDetailsFragment.ma20TextView.setText("");
                    }

                    if (msg.what >= 59 && !dayDetailsFragment.ma60Entries.isEmpty()) {
                        dayDetailsFragment.ma60TextView.setText("MA60:" + NumberUtils.formatNumberDisplay("", String.valueOf(dayDetailsFragment.ma60Entries.get(msg.what - 59).uN())));
                    } else {
                        dayDetailsFragment.ma60TextView.setText("");
                    }
                    break;
            }
        }
    }
