// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class CandleDataSet extends com.github.mikephil.charting.d.k {

    public CandleDataSet(List<CandleEntry> entries, String label) {
        super(entries, label);
    }
}
