/*
 * Handles the back button of the free-questions screen by finishing the activity with its exit
 * animation.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

//我的免费提问 返回按钮事件
class MineAskSharesBackListener implements View.OnClickListener {
    private final MineAskSharesActivity activity;

    MineAskSharesBackListener(final MineAskSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finishWithAnimation();
    }
}
