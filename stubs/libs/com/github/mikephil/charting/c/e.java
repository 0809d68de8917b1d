// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.c;

/** A limit line: a horizontal line at one value of a y axis. */
public class e {

    protected final float limit;
    protected float lineWidth = 1f;
    protected int lineColor;
    protected float[] dash;

    public e(float limit) {
        this.limit = limit;
    }

    public void aO(float width) {
        lineWidth = width;
    }

    public void fI(int color) {
        lineColor = color;
    }

    public void j(float lineLength, float spaceLength, float phase) {
        dash = new float[]{lineLength, spaceLength, phase};
    }
}
