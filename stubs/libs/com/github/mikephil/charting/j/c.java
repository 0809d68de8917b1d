// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.j;

import android.view.MotionEvent;

/** Chart gesture callbacks: start and end of a gesture, single events, fling, scale and drag. */
public interface c {

    void a(MotionEvent me, com.github.mikephil.charting.j.b.a lastPerformedGesture);

    void b(MotionEvent me, com.github.mikephil.charting.j.b.a lastPerformedGesture);

    void y(MotionEvent me);

    void z(MotionEvent me);

    void A(MotionEvent me);

    void a(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void a(MotionEvent me, float scaleX, float scaleY);

    void b(MotionEvent me, float dX, float dY);
}
