/*
 * When run, sends message 1 to the search screen's mHandler; SearchStockHandler runs a search on
 * that code.
 */
package com.talnovio.lizijinfu_project.view.activity;

class SearchStockDelayRunnable implements Runnable {
    final SearchStockActivity searchStockActivity;

    SearchStockDelayRunnable(SearchStockActivity activity) {
        this.searchStockActivity = activity;
    }

    @Override
    public void run() {
        searchStockActivity.mHandler.sendEmptyMessage(1);
    }
}
