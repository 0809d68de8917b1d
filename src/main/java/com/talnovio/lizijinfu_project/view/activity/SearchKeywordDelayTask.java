/*
 * Posts an empty message with code 1 to the activity's mHandler, the code SearchKeywordHandler
 * responds to.
 */
package com.talnovio.lizijinfu_project.view.activity;

class SearchKeywordDelayTask implements Runnable {
    final HomeSearchKeywordActivity activity;

    SearchKeywordDelayTask(HomeSearchKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mHandler.sendEmptyMessage(1);
    }
}
