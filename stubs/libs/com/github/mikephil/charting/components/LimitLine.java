// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.components;

public class LimitLine extends com.github.mikephil.charting.c.e {

    public LimitLine(float limit) {
        super(limit);
    }
}
