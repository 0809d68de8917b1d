// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.l;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/** X axis renderer: holds what a subclass draws with; the stand-in chart never calls it to draw. */
public class t {

    protected com.github.mikephil.charting.m.j ayJ;
    protected com.github.mikephil.charting.m.g aDQ;
    protected Paint aEB = new Paint();
    protected Paint aEC = new Paint();

    public t(com.github.mikephil.charting.m.j viewPortHandler, com.github.mikephil.charting.c.g xAxis,
             com.github.mikephil.charting.m.g transformer) {
        ayJ = viewPortHandler;
        aDQ = transformer;
    }

    /** Draws the x labels at baseline y. */
    protected void a(Canvas c, float y, PointF anchor) {
    }

    /** Draws the vertical grid lines. */
    public void j(Canvas c) {
    }
}
