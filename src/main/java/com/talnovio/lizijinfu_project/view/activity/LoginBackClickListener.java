/*
 * Closes LoginActivity through finishWithAnimation when the attached view is clicked.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginBackClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
