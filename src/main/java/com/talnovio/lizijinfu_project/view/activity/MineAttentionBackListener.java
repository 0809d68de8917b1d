/*
 * Handles the back button of the followed-analysts screen by finishing the activity with its exit
 * animation.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

//我的关注 返回按钮
class MineAttentionBackListener implements View.OnClickListener {
    private final MineAttentionActivity activity;

    MineAttentionBackListener(final MineAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finishWithAnimation();
    }
}
