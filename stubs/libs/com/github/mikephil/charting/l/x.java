// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.l;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Y axis renderer: computes label values; the stand-in chart never calls it to draw. */
public class x {

    protected com.github.mikephil.charting.m.j ayJ;
    protected Paint aEC = new Paint();
    private final com.github.mikephil.charting.c.h yAxis;

    public x(com.github.mikephil.charting.m.j viewPortHandler, com.github.mikephil.charting.c.h yAxis,
             com.github.mikephil.charting.m.g transformer) {
        ayJ = viewPortHandler;
        this.yAxis = yAxis;
    }

    /** Spreads the axis' label count of values evenly from min to max. */
    protected void O(float min, float max) {
        int count = Math.max(2, yAxis.un());
        yAxis.aAV = count;
        yAxis.aAU = new float[count];
        for (int i = 0; i < count; i++) {
            yAxis.aAU[i] = min + (max - min) * i / (count - 1);
        }
    }

    /** Draws the y labels at x = fixedPosition. */
    protected void a(Canvas c, float fixedPosition, float[] positions, float offset) {
    }
}
