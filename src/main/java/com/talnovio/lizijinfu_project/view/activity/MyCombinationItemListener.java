/*
 * Opens CombinationDetailsActivity for a tapped combination. It passes the combination's ID as a
 * one-element string array, read from activity.dataList at the clicked position with no offset.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talnovio.lizijinfu_project.bean.MyCombination_Bean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class MyCombinationItemListener implements MultiItemTypeAdapter.OnItemClickListener {
    final MyCombinationActivity activity;

    MyCombinationItemListener(MyCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        String[] array = new String[1];
        array[0] = ((MyCombination_Bean.ListBean) activity.dataList.get(position)).getID();
        activity.startActivity(CombinationDetailsActivity.newIntent(this.activity, array));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Returning false leaves a long press unconsumed, so the list takes no action on it.
        return false;
    }
}
