/*
 * Makes the market details activity reload its data when the runnable is posted or run.
 */
package com.talnovio.lizijinfu_project.view.activity;

class StockMarketRefreshRunnable implements Runnable {
    final StockMarketDetailsActivity activity;

    StockMarketRefreshRunnable(StockMarketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reloadData();
    }
}
