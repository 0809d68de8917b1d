/*
 * Forwards a tap on a text row's content area to the adapter's listener, using the position
 * captured at bind time.
 */
package com.talnovio.lizijinfu_project.adapter;

import android.view.View;

/** 整个条目单击事件 */
class TextItemClickListener implements View.OnClickListener {
    final FavoriteAdapter adapter;
    final int position;

    TextItemClickListener(FavoriteAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position);
    }
}
