/*
 * Treats a fling as handled only when it moves mainly rightward, judged either by distance or by
 * velocity.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final LiveVideoActivity activity;

    FlingGestureListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
        // 接收从左到右的滑动事件
        float xChange = e2.getX() - e1.getX();
        float yChange = e2.getY() - e1.getY();
        // Either test is enough: a drag of dx 120 and dy -40 passes, and so does dx -50 with vx
        // 800 and vy 100.
        return (xChange > 0 && xChange > Math.abs(yChange)) || (velocityX > 0 && velocityX > Math.abs(velocityY));
    }
}
