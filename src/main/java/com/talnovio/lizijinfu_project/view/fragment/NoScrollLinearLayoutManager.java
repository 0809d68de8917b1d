/*
 * Vertical LinearLayoutManager for the live screen that reports it cannot scroll vertically, so
 * the RecyclerView using it does not scroll vertically itself.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

//禁止滑动
class NoScrollLinearLayoutManager extends LinearLayoutManager {
    final TheLiveFragment fragment;

    NoScrollLinearLayoutManager(TheLiveFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    //禁止垂直滑动
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
