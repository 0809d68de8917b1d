// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends com.github.mikephil.charting.d.q {

    public LineData(List<String> xVals, List<ILineDataSet> sets) {
        super(xVals, sets);
    }

    public LineData(String[] xVals, List<ILineDataSet> sets) {
        super(xVals, sets);
    }
}
