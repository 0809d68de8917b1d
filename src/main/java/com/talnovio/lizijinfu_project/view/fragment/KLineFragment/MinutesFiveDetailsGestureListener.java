/*
 * Receives chart gesture callbacks for the five-minute details fragment. Only the b overload
 * taking a MotionEvent and the last gesture does any work. It clears the highlights on lineChart
 * and barChart and tells the host StockTrendActivity to hide its data panels. Every other callback
 * is empty.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.view.MotionEvent;

import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

class MinutesFiveDetailsGestureListener implements com.github.mikephil.charting.j.c
{
    final MinutesFiveDetailsFragment fragment;

    MinutesFiveDetailsGestureListener(MinutesFiveDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void A(MotionEvent me)
    {
    }

    @Override
    public void y(MotionEvent me)
    {

    }

    @Override
    public void b(MotionEvent me, float velocityX, float velocityY)
    {

    }

    @Override
    public void a(MotionEvent me, com.github.mikephil.charting.j.b.a lastPerformedGesture)
    {

    }

    // Gesture finished: clear the highlights and restore the default header info
    @Override
    public void b(MotionEvent me, com.github.mikephil.charting.j.b.a lastPerformedGesture)
    {
        // Both charts are cleared together so neither keeps a marker; the cast below requires the
        // host activity to be a StockTrendActivity.
        fragment.lineChart.setHighlightValue(null);
        fragment.barChart.setHighlightValue(null);
        ((StockTrendActivity)(fragment.getActivity())).hideDataPanels();
    }

    @Override
    public void z(MotionEvent me)
    {

    }

    @Override
    public void a(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY)
    {

    }

    @Override
    public void a(MotionEvent me, float scaleX, float scaleY)
    {

    }
}
