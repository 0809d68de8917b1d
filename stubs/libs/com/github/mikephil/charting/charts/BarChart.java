// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds nothing to BarLineChartBase here, unlike MPAndroidChart's BarChart, which sets up its own
 * bar renderer.
 */
public class BarChart extends BarLineChartBase {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
