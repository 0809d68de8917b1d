// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.data.DataSet;

import java.util.List;

/** A line data set. */
public class r extends DataSet implements com.github.mikephil.charting.h.b.f {

    public float lineWidth = 1f;
    protected boolean drawCircles = true;
    protected boolean bGFlag;
    protected int fillColor;
    protected float blValue;

    public r(List<? extends p> entries, String label) {
        super(entries, label);
    }

    public void aO(float width) {
        lineWidth = width;
    }

    public void bC(boolean enabled) {
        drawCircles = enabled;
    }

    public void bG(boolean enabled) {
        bGFlag = enabled;
    }

    public void ai(int color) {
        fillColor = color;
    }

    public void bl(float value) {
        blValue = value;
    }
}
