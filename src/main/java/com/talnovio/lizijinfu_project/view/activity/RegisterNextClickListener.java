/*
 * Handles the registration screen's navigation click. On step 1 it finishes the current activity
 * from the ActivityStack and plays a right-slide animation. On any other step it switches back to
 * a new RegisterOneFragment.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.util.ActivityStack;
import com.talnovio.lizijinfu_project.view.fragment.RegisterOneFragment;

class RegisterNextClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    RegisterNextClickListener(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (registerActivity.currentStep == 1) {
            ActivityStack.getInstance().finishCurrentActivity();
            registerActivity.applyRightSlideAnimation();
        } else {
            RegisterOneFragment fragment = new RegisterOneFragment();
            registerActivity.switchFragment(fragment);
        }
    }
}
