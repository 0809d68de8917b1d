// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.g.d;

/**
 * A chart view that keeps its data, highlights and listeners. Subclasses draw the data before
 * h(Canvas) draws the markers on top.
 */
public abstract class Chart extends View {

    protected ChartData ayq;
    protected com.github.mikephil.charting.m.j ayJ;
    protected d[] ayS;
    protected boolean ayT = true;
    protected Phase ayK;
    protected com.github.mikephil.charting.j.d valueListener;
    protected com.github.mikephil.charting.j.c gestureListener;
    private Legend legend;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        ayJ = new com.github.mikephil.charting.m.j(this);
        ayK = new Phase();
        legend = new Legend();
    }

    /** The data last given to setData, or null. */
    public ChartData getData() {
        return ayq;
    }

    public com.github.mikephil.charting.m.j getViewPortHandler() {
        return ayJ;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
    }

    public void setNoDataText(String text) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawMarkerViews(boolean enabled) {
        ayT = enabled;
    }

    public void setOnChartValueSelectedListener(com.github.mikephil.charting.j.d listener) {
        valueListener = listener;
    }

    public void setOnChartGestureListener(com.github.mikephil.charting.j.c listener) {
        gestureListener = listener;
    }

    /** Sets the highlights (null clears them) without calling the value-selected listener. */
    public void a(d[] highlights) {
        ayS = highlights;
        invalidate();
    }

    public void a(d highlight) {
        a(highlight == null ? null : new d[]{highlight});
    }

    protected boolean sH() {
        return ayS != null && ayS.length > 0 && ayS[0] != null;
    }

    /** Hook for drawing the highlight markers. */
    protected void h(Canvas canvas) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ayq != null) {
            h(canvas);
        }
    }

    /** No animation: the phase is always 1. */
    protected static class Phase {
        public float sf() {
            return 1f;
        }
    }
}
