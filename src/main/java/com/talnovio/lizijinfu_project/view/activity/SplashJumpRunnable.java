/*
 * Opens the main screen from the splash screen, then removes the splash through the shared
 * activity stack.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.talnovio.lizijinfu_project.util.ActivityStack;

class SplashJumpRunnable implements Runnable {
    final SplashActivity activity;

    SplashJumpRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(MainActivity.getStartIntent(activity));
        // The main screen is started before the splash is finished.
        ActivityStack.getInstance().finishActivity(activity);
    }
}
