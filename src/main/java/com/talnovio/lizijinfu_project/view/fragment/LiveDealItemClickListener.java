/*
 * Opens the combination details screen for a tapped live-deal row, passing that row's ID in a
 * one-element array; long presses are ignored.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talnovio.lizijinfu_project.view.activity.CombinationDetailsActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

//条目监听器（打开投资组合详情界面）
class LiveDealItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final LiveCharacterDealFragment fragment;

    LiveDealItemClickListener(LiveCharacterDealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // The position is treated as one past the dataList index, so the row at position 1 reads
        // dataList.get(0).
        String[] ids = {fragment.dataList.get(position-1).getID()};
        fragment.startActivity(CombinationDetailsActivity.newIntent(fragment.getBaseActivity(), ids));

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Returning false leaves the long press unconsumed, so it is not treated as handled.
        return false;
    }
}
