/*
 * Rechecks password and confirmation after each edit of the watched field, copying the
 * confirmation text into tempValue2 and switching between the rule hint and the mismatch warning.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ForgotPasswordTextWatcher implements TextWatcher {
    final ForgotPasswordTwoFragment fragment;

    ForgotPasswordTextWatcher(ForgotPasswordTwoFragment fragment) {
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
        fragment.tempValue2 = fragment.confirmPasswordInput.getText().toString();
        // Comparison runs only when both tempValue and tempValue2 are non-empty; e.g. "abc"
        // against "abd" shows the warning, while equal strings set passwordStatus to 0 and hide
        // it.
        if (s.length() > 0) {
            fragment.warningView.setVisibility(View.GONE);
            if (fragment.tempValue != null && fragment.tempValue.length() != 0) {
                if (fragment.tempValue2 != null && fragment.tempValue2.length() != 0) {
                    if (!fragment.tempValue.equals(fragment.tempValue2)) {
                        fragment.showPasswordWarning();
                        fragment.warningView.setVisibility(View.VISIBLE);
                        fragment.rule2View.setVisibility(View.GONE);
                    } else {
                        fragment.passwordStatus = 0;
                        fragment.warningView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Clearing the field brings back the rule hint and drops any warning.
            fragment.rule2View.setVisibility(View.VISIBLE);
            fragment.warningView.setVisibility(View.GONE);
        }
    }
}
