/*
 * Supplies the gift icon bitmap to divergeView, reading the resource through the activity held by
 * DivergeStartRunnable.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.widgets.DivergeView;

class GiftBitmapProvider implements DivergeView.BitmapProvider {
    private final DivergeStartRunnable parentRunnable;

    GiftBitmapProvider(DivergeStartRunnable parentRunnable) {
        this.parentRunnable = parentRunnable;
    }

    @Override
    public Bitmap getBitmap2(Object o) {
        // The argument is ignored, so every call returns the same icon. The drawable must be a
        // BitmapDrawable, or the cast throws.
        return ((BitmapDrawable) android.support.v4.content.res.ResourcesCompat.getDrawable(parentRunnable.activity.getResources(), R.drawable.icon_gift2_livevideo, null)).getBitmap();
    }
}
