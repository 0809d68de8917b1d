// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.data;

public class BarEntry extends com.github.mikephil.charting.d.c {

    public BarEntry(float value, int xIndex) {
        super(value, xIndex);
    }
}
