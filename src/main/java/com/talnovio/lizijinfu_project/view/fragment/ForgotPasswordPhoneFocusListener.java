/*
 * Hides the first rule hint while its field has focus, and shows it again on leaving only if the
 * fragment's tempValue is still empty.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

class ForgotPasswordPhoneFocusListener implements View.OnFocusChangeListener {
    final ForgotPasswordTwoFragment fragment;

    ForgotPasswordPhoneFocusListener(ForgotPasswordTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.rule1View.setVisibility(View.GONE);
        } else {
            // Null and empty are treated alike, so a field never typed in also gets the hint back.
            if (fragment.tempValue == null || fragment.tempValue.length() == 0) {
                fragment.rule1View.setVisibility(View.VISIBLE);
            }
        }
    }
}
