/*
 * Opens ForgotPasswordActivity on top of LoginActivity when clicked. The login screen is not
 * finished, so it stays underneath.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Intent;
import android.view.View;

class LoginForgotClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginForgotClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));
    }
}
