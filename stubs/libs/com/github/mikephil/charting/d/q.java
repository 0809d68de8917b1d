// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

import java.util.Arrays;
import java.util.List;

/** Line data: x labels and line data sets. */
public class q extends ChartData {

    public q(List<String> xVals, List<? extends com.github.mikephil.charting.h.b.f> sets) {
        super(xVals);
        for (com.github.mikephil.charting.h.b.f set : sets) {
            add((DataSet) set);
        }
    }

    public q(String[] xVals, List<? extends com.github.mikephil.charting.h.b.f> sets) {
        this(Arrays.asList(xVals), sets);
    }
}
