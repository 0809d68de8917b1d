/*
 * Volume bar chart whose init() swaps in LabelXAxis for x and ExtendedYAxis on both sides, each
 * paired with its custom renderer, so that the overridden getAxisLeft, getAxisRight and getXAxis
 * casts hold. setHighlightValue replaces the highlight array with a single entry and redraws.
 */
package com.talnovio.lizijinfu_project.widgets.trendchart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.charts.BarChart;

/**
 * 自定义交易量柱状图
 */

public class MyBarChart extends BarChart {

    public MyBarChart(Context context) {
        super(context);
    }

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // super.init() runs first, and the new renderers are built from ayJ, axZ and aya as they
        // stand after it: the left axis with axZ, the right with aya.
        super.init();

        ayy = new LabelXAxis();

        axV = new ExtendedYAxis(h.a.LEFT);
        axX = new ExtendedYAxisRenderer(ayJ, (ExtendedYAxis) axV, axZ);

        ayb = new LabelXAxisRenderer(ayJ, (LabelXAxis) ayy, axZ, this);

        axW = new ExtendedYAxis(h.a.RIGHT);
        axY = new ExtendedYAxisRenderer(ayJ, (ExtendedYAxis) axW, aya);
    }

    @Override
    protected void so() {
        // Sets ayy.aAO to 1 and does not call the superclass version.
        ayy.aAO = 1;
    }

    @Override
    public ExtendedYAxis getAxisLeft() {
        return (ExtendedYAxis) super.getAxisLeft();
    }

    @Override
    public LabelXAxis getXAxis() {
        return (LabelXAxis) super.getXAxis();
    }

    @Override
    public ExtendedYAxis getAxisRight() {
        return (ExtendedYAxis) super.getAxisRight();
    }

    /**
     * 设置高亮的值
     */
    public void setHighlightValue(com.github.mikephil.charting.g.d d) {
        // Drops any earlier highlights; invalidate() schedules a redraw so the new one shows.
        ayS = new com.github.mikephil.charting.g.d[]{d};
        invalidate();
    }

}
