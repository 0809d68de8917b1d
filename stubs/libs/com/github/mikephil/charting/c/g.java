// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.c;

import android.graphics.PathEffect;

import com.github.mikephil.charting.components.AxisBase;

public class g extends AxisBase {

    public int aAO = 1;
    /** The last x index, set when the chart's data changes. */
    public float azW;
    protected a position = a.BOTTOM;
    protected boolean bqFlag;

    public enum a { BOTTOM }

    public void a(a position) {
        this.position = position;
    }

    public void bq(boolean enabled) {
        bqFlag = enabled;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean sX() {
        return drawGridLines;
    }

    public int sZ() {
        return gridColor;
    }

    public float tb() {
        return 1f;
    }

    public PathEffect tk() {
        return null;
    }
}
