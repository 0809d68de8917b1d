/*
 * Opens combination details for a tapped row of the activity's list; long presses are ignored.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

class DynamicMoreItemClickListener implements OnItemClickListener {
    final DynamicMoreActivity activity;

    DynamicMoreItemClickListener(DynamicMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The click position indexes dataList directly, and the details screen receives a
        // one-element array holding that row's combination ID.
        String[] id = {activity.dataList.get(position).getCombinationsID()};
        activity.startActivity(CombinationDetailsActivity.newIntent(activity, id));
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
