/*
 * Watches the confirm-password input and shows or hides the confirm tip. Empty input shows the
 * tip. A non-empty value is compared with placeholderText, which triggers a warning on a mismatch
 * and clears passwordWarningFlag on a match. Only afterTextChanged does any work.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 确认密码输入监听
 */

class RegisterTextWatcher implements TextWatcher {
    final RegisterTwoFragment fragment;

    RegisterTextWatcher(RegisterTwoFragment fragment) {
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
        // The value is read from confirmPasswordEdit, not from s, and stored in placeholderNote
        // for the comparison.
        fragment.placeholderNote = fragment.confirmPasswordEdit.getText().toString();
        if (s.length() > 0) {
            fragment.confirmPasswordTip.setVisibility(View.GONE);
            // No comparison happens until both strings are non-empty. For example, with
            // placeholderText "abc", typing "ab" warns, and typing "abc" sets the flag to 0 and
            // hides the tip.
            if (fragment.placeholderText != null && fragment.placeholderText.length() != 0 && fragment.placeholderNote != null && fragment.placeholderNote.length() != 0) {
                if (!fragment.placeholderText.equals(fragment.placeholderNote)) {
                    fragment.showPasswordWarning();
                    fragment.confirmPasswordTip.setVisibility(View.VISIBLE);
                } else {
                    fragment.passwordWarningFlag = 0;
                    fragment.confirmPasswordTip.setVisibility(View.GONE);
                }
            }

        } else {
            fragment.confirmPasswordTip.setVisibility(View.VISIBLE);
        }

    }
}
