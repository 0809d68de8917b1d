/*
 * Shows or hides the activity's splendidLayout based on how far the list has scrolled vertically.
 * onScrolled adds every dy to headCount, so headCount holds the running scroll offset shared with
 * the activity.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FreeAskScrollListener extends RecyclerView.OnScrollListener {
    final FreeAskSharesActivity activity;

    FreeAskScrollListener(FreeAskSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.headCount = activity.headCount + dy;
        // The threshold is recomputed on every scroll as headView height minus splendidHeadLayout
        // height; with 600 and 100 it is 500, so the layout shows once headCount passes 500 and
        // hides again at 500 or below.
        activity.headIndex = activity.headView.getHeight() - activity.splendidHeadLayout.getHeight();
        if (activity.headCount > activity.headIndex) {
            activity.splendidLayout.setVisibility(View.VISIBLE);
        } else {
            activity.splendidLayout.setVisibility(View.GONE);
        }
    }
}
