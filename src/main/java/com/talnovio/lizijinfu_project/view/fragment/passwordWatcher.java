/*
 * Watches the password field of the registration step and compares it with the confirmation value
 * the fragment keeps in placeholderNote. Each edit copies the field's text into placeholderText.
 * Only when both values are non-empty does it either show the mismatch warning, or reset the flag
 * and hide the tip.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 密码输入监听 (the counterpart of RegisterTextWatcher on the confirm field): keeps the password
 * and compares it with the confirmation when both are filled in.
 */
class passwordWatcher implements TextWatcher {
    final RegisterTwoFragment fragment;

    passwordWatcher(RegisterTwoFragment fragment) {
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
        fragment.placeholderText = fragment.passwordEdit.getText().toString();
        // If either value is empty, nothing is shown or hidden, so a tip left from an earlier
        // mismatch stays as it was.
        if (fragment.placeholderText.length() != 0 && fragment.placeholderNote != null && fragment.placeholderNote.length() != 0) {
            if (!fragment.placeholderText.equals(fragment.placeholderNote)) {
                fragment.showPasswordWarning();
                fragment.confirmPasswordTip.setVisibility(View.VISIBLE);
            } else {
                // Matching values reset passwordWarningFlag to 0 and hide the confirmation tip.
                fragment.passwordWarningFlag = 0;
                fragment.confirmPasswordTip.setVisibility(View.GONE);
            }
        }
    }
}
