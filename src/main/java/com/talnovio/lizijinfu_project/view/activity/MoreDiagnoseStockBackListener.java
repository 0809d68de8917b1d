/*
 * Handles the back button of the more-diagnoses screen by finishing the activity with its exit
 * animation.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

//更多免费诊股 返回事件
class MoreDiagnoseStockBackListener implements View.OnClickListener {
    private final MoreDiagnoseStockActivity activity;

    MoreDiagnoseStockBackListener(final MoreDiagnoseStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finishWithAnimation();
    }
}
