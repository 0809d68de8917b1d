/*
 * Forwards a tap on a photo row's content area to the adapter's listener, using the position
 * captured at bind time.
 */
package com.talnovio.lizijinfu_project.adapter;

import android.view.View;

/** 条目点击事件 */
 class PhotoItemClickListener implements View.OnClickListener {
    final FavoriteAdapter adapter;
    final int position;

    PhotoItemClickListener(FavoriteAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position);
    }
}
