/*
 * Sends empty message 1 to the activity's mHandler; FindInterestHandler treats that value as a
 * restart of the keyword search.
 */
package com.talnovio.lizijinfu_project.view.activity;

class FindInterestRefreshRunnable implements Runnable {
    final FindInterestActivity activity;

    FindInterestRefreshRunnable(FindInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mHandler.sendEmptyMessage(1);
    }
}
