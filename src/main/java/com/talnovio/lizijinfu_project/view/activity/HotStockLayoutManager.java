/*
 * Linear layout manager for the hot-stock list; returning false from canScrollVertically keeps
 * that RecyclerView from doing any vertical scrolling itself.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class HotStockLayoutManager extends LinearLayoutManager {

    final HomeSearchKeywordActivity activity;

    HotStockLayoutManager(HomeSearchKeywordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
