/*
 * Receives item clicks from LiveVideoActivity's chat list adapter and does nothing with them. Long
 * clicks return false, so a long press is not consumed and other handlers can still see it.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class ChatItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    private final LiveVideoActivity activity;

    ChatItemClickListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
