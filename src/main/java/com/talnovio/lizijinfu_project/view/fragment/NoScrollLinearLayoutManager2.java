/*
 * Vertical linear layout manager whose canScrollVertically always returns false, so the list it
 * lays out never scrolls vertically by itself.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NoScrollLinearLayoutManager2 extends LinearLayoutManager {
    final TheLiveFragment liveFragment;

    NoScrollLinearLayoutManager2(TheLiveFragment liveFragment, Context context) {
        super(context);
        this.liveFragment = liveFragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;//禁止滑动
    }
}
