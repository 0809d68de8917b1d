/*
 * Handles the forgot-password screen's control according to its step. On step 1 it finishes the
 * current activity through ActivityStack and plays the right-slide animation; on any other step it
 * returns to ForgotPasswordOneFragment.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.util.ActivityStack;
import com.talnovio.lizijinfu_project.view.fragment.ForgotPasswordOneFragment;

class ForgotPasswordNextClickListener implements View.OnClickListener {
    final ForgotPasswordActivity activity;

    ForgotPasswordNextClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.step == 1) {
            ActivityStack.getInstance().finishCurrentActivity();

            activity.applyRightSlideAnimation();
        } else {
            activity.switchFragment(new ForgotPasswordOneFragment());
        }
    }
}
