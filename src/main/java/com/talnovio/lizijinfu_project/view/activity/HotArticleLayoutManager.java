/*
 * Linear layout manager for the hot-article list whose canScrollVertically always returns false,
 * which stops that RecyclerView from scrolling vertically on its own.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class HotArticleLayoutManager extends LinearLayoutManager {

    final HomeSearchKeywordActivity activity;

    HotArticleLayoutManager(HomeSearchKeywordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
