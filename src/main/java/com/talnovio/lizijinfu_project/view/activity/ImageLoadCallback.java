/*
 * An image-loader listener that puts the finished bitmap into the activity's zoomImageView; the
 * library's empty defaults handle the other loading events.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts the loaded web image into the zoom view.
 */
class ImageLoadCallback extends SimpleImageLoadingListener {
    final ShowWebImageActivity activity;

    ImageLoadCallback(ShowWebImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The view argument from the loader is not used; the bitmap always goes to the activity's
        // field.
        activity.zoomImageView.setImageBitmap(loadedImage);
    }
}
