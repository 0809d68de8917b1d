/*
 * Points the gift animation at the top centre of divergeView, halving its measured width with
 * integer division (301 gives 150), and installs GiftBitmapProvider for the images.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.graphics.PointF;

class DivergeStartRunnable implements Runnable {
    final LiveVideoActivity activity;

    DivergeStartRunnable(LiveVideoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.divergeView.setEndPoint(new PointF(activity.divergeView.getMeasuredWidth() / 2, 0));
        activity.divergeView.setDivergeViewProvider(new GiftBitmapProvider(this));
    }
}
