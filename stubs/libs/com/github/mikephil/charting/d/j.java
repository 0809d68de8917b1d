// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.data.ChartData;

import java.util.List;

/** Candle data: x labels and one candle data set. */
public class j extends ChartData {

    public j(List<String> xVals, k set) {
        super(xVals);
        add(set);
    }
}
