// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.data;

public class Entry extends com.github.mikephil.charting.d.p {

    public Entry(float value, int xIndex) {
        super(value, xIndex);
    }
}
