/*
 * Handles a tap on a photo row's checkbox: it copies the checkbox state into the bean and reports
 * the change to the adapter's listener.
 */
package com.talnovio.lizijinfu_project.adapter;

import android.view.View;

import com.talnovio.lizijinfu_project.bean.MyFavorite_Bean;

/** 选择点击事件 */
class  PhotoCheckClickListener  implements  View.OnClickListener{
    final FavoriteAdapter adapter;
    final MyFavorite_Bean.ListBean favorite;
    final FavoriteAdapter.FavoritePhotoViewHolder holder;
    final int position;

    PhotoCheckClickListener(FavoriteAdapter adapter, MyFavorite_Bean.ListBean favorite, FavoriteAdapter.FavoritePhotoViewHolder holder, int position){
        this.adapter = adapter;
        this.favorite = favorite;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A CheckBox has already toggled itself when onClick runs, so its current state is the new
        // selection.
        favorite.isSelect = holder.checkBox.isChecked();
        adapter.listener.onCheckChanged(position);
    }
}
