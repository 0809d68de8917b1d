// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends com.github.mikephil.charting.d.b_2 {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
