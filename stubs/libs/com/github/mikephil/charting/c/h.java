// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.f.l;

import java.util.ArrayList;
import java.util.List;

/**
 * A y axis: keeps its settings, its limit lines and formatter, and the value range of the data
 * that depends on it (unless a minimum or maximum was set).
 */
public class h extends AxisBase {

    /** Label values and their count, written by the axis renderer. */
    public float[] aAU = new float[0];
    public int aAV;
    protected a side = a.LEFT;
    protected b labelPosition = b.OUTSIDE_CHART;
    private final List<e> limitLines = new ArrayList<>();
    private l formatter;
    private float minimum = Float.NaN;
    private float maximum = Float.NaN;
    private float dataMin;
    private float dataMax;
    private int labelCount = 6;
    private boolean labelMode;
    private boolean drawZeroLine = true;
    private float spaceTop;

    public enum a { LEFT, RIGHT }

    public enum b { OUTSIDE_CHART }

    public h() {
    }

    public h(a position) {
        side = position;
    }

    public void a(b position) {
        labelPosition = position;
    }

    public void a(l formatter) {
        this.formatter = formatter;
    }

    public void a(e limitLine) {
        limitLines.add(limitLine);
    }

    public List<e> tf() {
        return limitLines;
    }

    public void aE(float min) {
        minimum = min;
    }

    public void aF(float max) {
        maximum = max;
    }

    /** The axis maximum. */
    public float tl() {
        return Float.isNaN(maximum) ? dataMax : maximum;
    }

    /** The axis minimum. */
    public float tm() {
        return Float.isNaN(minimum) ? dataMin : minimum;
    }

    public void p(int count, boolean force) {
        labelCount = count;
    }

    public int un() {
        return labelCount;
    }

    public void bu(boolean enabled) {
        drawZeroLine = enabled;
    }

    public void bt(boolean enabled) {
        labelMode = enabled;
    }

    public boolean up() {
        return labelMode;
    }

    public boolean um() {
        return true;
    }

    public void aV(float space) {
        spaceTop = space;
    }

    /** The text of label index, through the formatter when one is set. */
    public String fM(int index) {
        return formatter == null ? String.valueOf(aAU[index]) : formatter.a(aAU[index], this);
    }

    /** Takes the value range of the data sets that depend on this axis. */
    public void calc(ChartData data) {
        float[] range = data.yRange(side);
        dataMin = range[0];
        dataMax = range[1];
    }
}
