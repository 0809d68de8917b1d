/*
 * Updates the get-code button once a second, reposting itself on the fragment's mHandler while
 * time is positive, then resetting the countdown.
 */
package com.talnovio.lizijinfu_project.view.fragment;

/**
 * 倒计时
 */

class RegisterCountdownRunnable implements Runnable {
    final RegisterOneFragment fragment;

    RegisterCountdownRunnable(RegisterOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // With time = 3, successive runs show 3, 2 and 1 seconds, and the fourth run calls
        // resetCountdown.
        if (fragment.time > 0) {
            fragment.getCodeButton.setText(fragment.time + "秒后再试");
            fragment.time--;
            fragment.mHandler.postDelayed(this, 1000);
        } else {
            fragment.resetCountdown();
        }
    }
}
