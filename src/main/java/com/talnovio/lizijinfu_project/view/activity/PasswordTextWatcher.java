package com.talnovio.lizijinfu_project.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 登录密码输入监听: keeps the typed password in the activity and checks its length; a password
 * outside 6-16 characters shows the limit hint and sets loginType to 1, which blocks the login.
 */
class PasswordTextWatcher implements TextWatcher {
    static final int MIN_LENGTH = 6;
    static final int MAX_LENGTH = 16;

    final LoginActivity activity;

    PasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.password = s.toString();
        // An empty field is left to the login check ("请输入正确的帐号密码").
        if (s.length() > 0 && (s.length() < MIN_LENGTH || s.length() > MAX_LENGTH)) {
            activity.passwordLimitTextView.setText("密码长度为" + MIN_LENGTH + "-" + MAX_LENGTH + "位");
            activity.passwordLimitTextView.setVisibility(View.VISIBLE);
            activity.loginType = 1;
        } else {
            activity.passwordLimitTextView.setVisibility(View.GONE);
            activity.loginType = 0;
        }
    }
}
