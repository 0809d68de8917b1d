/*
 * Handles a tap on the area around a text row's checkbox.
 */
package com.talnovio.lizijinfu_project.adapter;

import android.view.View;

import com.talnovio.lizijinfu_project.bean.MyFavorite_Bean;

/** 勾选区域点击 */
class TextRowClickListener implements View.OnClickListener {
    final FavoriteAdapter adapter;
    final MyFavorite_Bean.ListBean favorite;
    final FavoriteAdapter.FavoriteTextViewHolder holder;
    final int position;

    TextRowClickListener(FavoriteAdapter adapter, MyFavorite_Bean.ListBean favorite, FavoriteAdapter.FavoriteTextViewHolder holder, int position){
        this.adapter = adapter;
        this.favorite = favorite;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A tap on the container does not toggle the checkbox, so the state is inverted here and
        // written to both the bean and the checkbox before the change is reported.
        favorite.isSelect = !holder.checkBox.isChecked();
        holder.checkBox.setChecked(favorite.isSelect);
        adapter.listener.onCheckChanged(position);
    }
}
