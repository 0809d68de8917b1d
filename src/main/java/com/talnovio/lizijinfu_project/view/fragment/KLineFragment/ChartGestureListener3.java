/*
 * Clears the selection state of the minutes detail fragment. When the b overload that takes a
 * MotionEvent and a j.b.a is called, it removes the highlights on the line chart and the bar chart
 * and then tells the host activity to hide its data panels. The other callbacks are empty.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.view.MotionEvent;

import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

class ChartGestureListener3 implements com.github.mikephil.charting.j.c {
    final MinutesDetailsFragment fragment;

    ChartGestureListener3(MinutesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void a(MotionEvent me, com.github.mikephil.charting.j.b.a lastPerformedGesture) {
    }

    /**
     * The host must be a StockTrendActivity, otherwise the cast throws ClassCastException after
     * both highlights are already cleared.
     */
    public void b(MotionEvent me, com.github.mikephil.charting.j.b.a lastPerformedGesture) {
        this.fragment.lineChart.setHighlightValue(null);
        this.fragment.barChart.setHighlightValue(null);
        ((StockTrendActivity) this.fragment.getActivity()).hideDataPanels();
    }

    public void a(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    public void y(MotionEvent me) {
    }

    public void z(MotionEvent me) {
    }

    public void A(MotionEvent me) {
    }

    public void a(MotionEvent me, float scaleX, float scaleY) {
    }

    public void b(MotionEvent me, float dX, float dY) {
    }
}
