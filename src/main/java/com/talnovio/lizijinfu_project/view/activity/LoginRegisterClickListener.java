/*
 * Opens the registration screen from LoginActivity using the intent built by
 * RegisterActivity.getStartIntent; the login screen is not finished here.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(RegisterActivity.getStartIntent(activity));
    }
}
