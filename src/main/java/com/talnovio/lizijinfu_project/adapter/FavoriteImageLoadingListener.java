/*
 * Handles the image loading callbacks for one photo row of FavoriteAdapter and writes the outcome
 * into that row's ImageView.
 */
package com.talnovio.lizijinfu_project.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.MyFavorite_Bean;

/** 收藏条目图片加载回调 */
class FavoriteImageLoadingListener implements ImageLoadingListener{
    final FavoriteAdapter.FavoritePhotoViewHolder holder;
    final MyFavorite_Bean.ListBean favorite;
    final FavoriteAdapter adapter;

    FavoriteImageLoadingListener(FavoriteAdapter adapter, FavoriteAdapter.FavoritePhotoViewHolder holder, MyFavorite_Bean.ListBean favorite){
        this.adapter = adapter;
        this.holder = holder;
        this.favorite = favorite;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The information_failure drawable is shown while loading, and again on failure or
        // cancellation.
        holder.pictureView.setImageResource(R.drawable.information_failure);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        holder.pictureView.setImageResource(R.drawable.information_failure);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The tag was set to the expected photo path at bind time. If the holder was rebound to
        // another favorite since then, the tag differs and this bitmap is ignored.
        if (favorite.getArticlePhoto().equals(holder.pictureView.getTag())) {
            holder.pictureView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        holder.pictureView.setImageResource(R.drawable.information_failure);
    }
}
