// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class CombinedData extends com.github.mikephil.charting.d.n {

    public CombinedData(List<String> xVals) {
        super(xVals);
    }
}
