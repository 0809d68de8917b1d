/*
 * Opens the subscription introduction screen for a tapped list row, passing the item's ID under
 * the key "id".
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class SubscribeItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final SubscribeActivity activity;

    SubscribeItemClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(activity, SubscriptionIntroductionActivity.class);
        // The click position runs one ahead of dataList, so position 1 opens dataList.get(0).
        intent.putExtra("id", activity.dataList.get(position - 1).getID());
        activity.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
