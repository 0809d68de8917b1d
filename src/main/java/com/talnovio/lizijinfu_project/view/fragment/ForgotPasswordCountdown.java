/*
 * Counts down on the get-code button, re-posting itself on the fragment's handler once a second
 * until time reaches zero.
 */
package com.talnovio.lizijinfu_project.view.fragment;

class ForgotPasswordCountdown implements Runnable {
    final ForgotPasswordOneFragment fragment;

    ForgotPasswordCountdown(ForgotPasswordOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // With time at 3 the label shows 3, 2, 1 a second apart, then the button is reset.
        if (fragment.time > 0) {
            fragment.getCodeButton.setText(fragment.time + "秒后再试");
            fragment.time--;
            fragment.mHandler.postDelayed(this, 1000);
        } else {
            fragment.resetGetCodeButton();
        }
    }
}
