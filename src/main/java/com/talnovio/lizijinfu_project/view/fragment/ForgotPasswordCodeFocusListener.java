/*
 * Hides the second rule hint while its field has focus and shows it again on leaving, depending on
 * whether the new password input is still empty.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

class ForgotPasswordCodeFocusListener implements View.OnFocusChangeListener {
    final ForgotPasswordTwoFragment fragment;

    ForgotPasswordCodeFocusListener(ForgotPasswordTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.rule2View.setVisibility(View.GONE);
        } else {
            // Leaving focus with nothing typed brings the hint back and hides any mismatch
            // warning; typed text leaves both views as they are.
            if (fragment.newPasswordInput.getText() == null || fragment.newPasswordInput.getText().length() == 0) {
                fragment.rule2View.setVisibility(View.VISIBLE);
                fragment.warningView.setVisibility(View.GONE);
            }
        }
    }
}
