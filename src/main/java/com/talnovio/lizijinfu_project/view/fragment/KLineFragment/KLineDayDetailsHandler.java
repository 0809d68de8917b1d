/*
 * Handles messages for the day K-line fragment. Message -1 redraws the combined chart with auto
 * min/max scaling and closes the loading dialog. Any other message value is treated as a point
 * index, and the MA5, MA10, MA20 and MA60 labels are filled from it. All state lives in the held
 * fragment, so its chart, dialog, point lists and text views must exist before a message is
 * handled.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talnovio.lizijinfu_project.util.NumberUtils;

/**
 * 刷新日 K 线图并显示均线数值
 */
class KLineDayDetailsHandler extends Handler {

    /**
     * The fragment whose views and moving-average point lists every message reads and updates.
     */
    final KLineDayDetailsFragment dayFragment;
    KLineDayDetailsHandler(KLineDayDetailsFragment xKLineDayDetailsFragment) {
        super();
        dayFragment = xKLineDayDetailsFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case -1:
                // Auto scaling is switched on before notifyDataSetChanged, and invalidate then
                // redraws the chart.
                dayFragment.combinedChart.setAutoScaleMinMaxEnabled(true);
                dayFragment.combinedChart.notifyDataSetChanged();
                dayFragment. combinedChart.invalidate();
                dayFragment.loadingDialog.close();
                break;
            default:
                dayFragment.maValueLayout.setVisibility(View.VISIBLE);
                // Each MA list is read at the index minus its period minus one. For example, what
                // = 10 reads ma5Points.get(6). Below that offset, or with an empty list, the label
                // is cleared.
                if ((message.what >= 4) && (!dayFragment.ma5Points.isEmpty()))
                    dayFragment.tvMa5.setText("MA5:" + NumberUtils.formatNumberDisplay("", String.valueOf(dayFragment.ma5Points.get(message.what - 4).uN())));

                else dayFragment.tvMa5.setText("");
                if ((message.what >= 9) && (!dayFragment.ma10Points.isEmpty()))
                    dayFragment.tvMa10.setText("MA10:" + NumberUtils.formatNumberDisplay("", String.valueOf(dayFragment.ma10Points.get(message.what - 9).uN())));
                else dayFragment.tvMa10.setText("");
                if ((message.what >= 19) && (!dayFragment.ma20Points.isEmpty()))
                    dayFragment. tvMa20.setText("MA20:" + NumberUtils.formatNumberDisplay("", String.valueOf(dayFragment.ma20Points.get(message.what - 19).uN())));
                else dayFragment.tvMa20.setText("");
                // This branch breaks right after setting its text, so the clearing line below only
                // runs when the condition fails.
                if ((message.what >= 59) && (!dayFragment.ma60Points.isEmpty())) {
                    dayFragment.tvMa60.setText("MA60:" + NumberUtils.formatNumberDisplay("", String.valueOf(dayFragment.ma60Points.get(message.what - 59).uN())));
                    break;
                }
                dayFragment.tvMa60.setText("");
                break;
        }
    }
}
