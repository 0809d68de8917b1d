/*
 * Pulling the home spring view down reloads data through loadCachedData; pulling up does nothing.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.talnovio.lizijinfu_project.widgets.SpringView;

class HomeSpringViewListener implements SpringView.SpringViewListener {
    final HomeFragment fragment;

    HomeSpringViewListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadCachedData();
    }

    @Override
    public void onLoadMore() {

    }
}
