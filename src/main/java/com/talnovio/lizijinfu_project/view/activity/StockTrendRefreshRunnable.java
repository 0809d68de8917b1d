/*
 * Starts the presenter's refresh for the stock trend screen. It passes a fixed code when flagMode
 * is set, and the activity's own stock code otherwise.
 */
package com.talnovio.lizijinfu_project.view.activity;

class StockTrendRefreshRunnable implements Runnable {
    final StockTrendActivity activity;

    StockTrendRefreshRunnable(StockTrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.flagMode) {
            //指数使用固定的代码
            activity.presenter.setScrollTag("00419");
        } else {
            activity.presenter.setScrollTag(activity.code);
        }
    }
}
