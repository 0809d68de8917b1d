/*
 * Pull-to-refresh handler for the live page's SpringView: a refresh starts the presenter's timer,
 * and load more does nothing.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.talnovio.lizijinfu_project.widgets.SpringView;

class TheLiveRefreshListener implements SpringView.SpringViewListener {
    final TheLiveFragment liveFragment;

    TheLiveRefreshListener(TheLiveFragment liveFragment) {
        this.liveFragment = liveFragment;
    }

    @Override
    public void onRefresh() {
        liveFragment.presenter.startTimer();
    }

    @Override
    public void onLoadMore() {
    }
}
