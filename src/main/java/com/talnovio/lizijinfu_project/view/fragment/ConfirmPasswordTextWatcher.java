/*
 * Runs after each edit of the new-password field and keeps the fragment's tempValue, rule hint,
 * mismatch warning and passwordStatus in step with that field and with tempValue2.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 新密码输入监听 (on the new-password field; ForgotPasswordTextWatcher watches the confirm
 * field): keeps the new password and compares it with the confirmation when both are filled in.
 */
class ConfirmPasswordTextWatcher implements TextWatcher {
    final ForgotPasswordTwoFragment fragment;

    ConfirmPasswordTextWatcher(ForgotPasswordTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Read from newPasswordInput rather than from s, so tempValue is always that field's text.
        fragment.tempValue = fragment.newPasswordInput.getText().toString();
        if (s.length() > 0) {
            fragment.rule1View.setVisibility(View.GONE);
            // A null or empty tempValue2 skips the comparison, so no warning shows before both
            // values exist.
            if (fragment.tempValue2 != null && fragment.tempValue2.length() != 0) {
                // For example, "abc123" against "abc124" shows the warning; an equal pair sets
                // passwordStatus to 0.
                if (!fragment.tempValue.equals(fragment.tempValue2)) {
                    fragment.showPasswordWarning();
                    fragment.warningView.setVisibility(View.VISIBLE);
                } else {
                    fragment.passwordStatus = 0;
                    fragment.warningView.setVisibility(View.GONE);
                }
            }
        } else {
            // Emptying the field brings the rule hint back and hides any mismatch warning.
            fragment.rule1View.setVisibility(View.VISIBLE);
            fragment.warningView.setVisibility(View.GONE);
        }
    }
}
