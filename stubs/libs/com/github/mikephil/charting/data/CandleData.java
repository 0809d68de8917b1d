// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class CandleData extends com.github.mikephil.charting.d.j {

    public CandleData(List<String> xVals, CandleDataSet set) {
        super(xVals, set);
    }
}
