// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.data.ChartData;

import java.util.List;

/** Combined data: the data sets of the candle and line data added to it, in that order. */
public class n extends ChartData {

    public n(List<String> xVals) {
        super(xVals);
    }

    public void a(j data) {
        add(data);
    }

    public void a(q data) {
        add(data);
    }
}
