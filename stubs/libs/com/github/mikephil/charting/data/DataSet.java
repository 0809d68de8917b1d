// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.d.p;

import java.util.List;

/**
 * What every data set shares: its entries (the list it was given), label and settings; the chart
 * reads the entries, axis and colour to draw the set.
 */
public abstract class DataSet {

    public final List<? extends p> entries;
    public h.a dependency = h.a.LEFT;
    protected final String label;
    public int color;
    protected int highlightColor;
    protected boolean highlightEnabled = true;
    protected boolean drawValues = true;
    protected boolean drawHighlightLines = true;

    protected DataSet(List<? extends p> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void bx(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void by(boolean enabled) {
        drawValues = enabled;
    }

    public void bH(boolean enabled) {
        drawHighlightLines = enabled;
    }

    public void fR(int color) {
        highlightColor = color;
    }

    /** The y axis this set is drawn against. */
    public void e(h.a dependency) {
        this.dependency = dependency;
    }
}
