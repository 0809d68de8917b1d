/*
 * Forwards a long press on a photo row's content area to the adapter's listener.
 */
package com.talnovio.lizijinfu_project.adapter;

import android.view.View;

/** 条目长按事件 */
class PhotoItemLongClickListener  implements   View.OnLongClickListener{
    final FavoriteAdapter adapter;
    final int position;

    PhotoItemLongClickListener(FavoriteAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(v, position);
        // Returning true consumes the long press so that no ordinary click follows it.
        return true;
    }
}
