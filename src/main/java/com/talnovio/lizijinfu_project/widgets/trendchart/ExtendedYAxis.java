/*
 * Y axis that carries an optional label string and an optional maximum. The maximum starts as NaN,
 * which ExtendedYAxisRenderer treats as unset and answers with default tick computation.
 */
package com.talnovio.lizijinfu_project.widgets.trendchart;

import com.github.mikephil.charting.c.h;

/**
 * 自定义坐标轴
 */

public class ExtendedYAxis extends h {

    private float maximum = Float.NaN;
    private String label;

    public ExtendedYAxis() {
    }

    public ExtendedYAxis(h.a position) {
        super(position);
    }

    public void setLabel(String label) {
        bt(true);
        this.label = label;
    }

    public float getMaximum() {
        return maximum;
    }

    public String getLabel() {
        return label;
    }

    public void setMaximum(float maximum) {
        this.maximum = maximum;
    }

}
