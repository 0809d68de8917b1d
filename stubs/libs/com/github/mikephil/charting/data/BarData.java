// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends com.github.mikephil.charting.d.a_2 {

    public BarData(List<String> xVals, BarDataSet set) {
        super(xVals, set);
    }

    public BarData(String[] xVals, BarDataSet set) {
        super(xVals, set);
    }
}
