/*
 * Asks the presenter to load the stock details screen's data for the stock code held by the
 * activity.
 */
package com.talnovio.lizijinfu_project.view.activity;

class StockDetailsLoadRunnable implements Runnable {
    final StockDetailsActivity activity;

    StockDetailsLoadRunnable(StockDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.presenter.setClipTitle(activity.code);
    }
}
