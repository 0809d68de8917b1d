// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.components;

/** What the x and y axes share: display flags and colours, kept as set. */
public abstract class AxisBase {

    protected boolean drawLabels = true;
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected int textColor;
    protected int gridColor;
    protected int axisLineColor;

    public void bm(boolean enabled) {
        drawLabels = enabled;
    }

    public void bk(boolean enabled) {
        drawGridLines = enabled;
    }

    public void bl(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void fG(int color) {
        gridColor = color;
    }

    public void fH(int color) {
        axisLineColor = color;
    }
}
