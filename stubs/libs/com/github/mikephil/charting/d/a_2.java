// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.data.ChartData;

import java.util.Arrays;
import java.util.List;

/** Bar data: x labels and one bar data set. */
public class a_2 extends ChartData {

    public a_2(List<String> xVals, b_2 set) {
        super(xVals);
        add(set);
    }

    public a_2(String[] xVals, b_2 set) {
        this(Arrays.asList(xVals), set);
    }
}
