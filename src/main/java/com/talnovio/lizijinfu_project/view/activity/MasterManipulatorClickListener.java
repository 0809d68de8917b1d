/*
 * Closes the combination list screen on click by removing it through the app's ActivityStack
 * singleton instead of calling finish directly.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.util.ActivityStack;

//领航操盘手 点击事件
class MasterManipulatorClickListener implements View.OnClickListener {
    private final MasterManipulatorActivity activity;

    MasterManipulatorClickListener(final MasterManipulatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        ActivityStack.getInstance().finishActivity(activity);
    }
}
