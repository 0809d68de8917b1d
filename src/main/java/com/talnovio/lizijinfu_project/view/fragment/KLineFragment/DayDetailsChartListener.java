/*
 * Passes each selection on the day details chart back to its combined chart. a(p, int, d) hands
 * the reported h to combinedChart.a as a one-element array, and xb passes null to the same method.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.g.d;

class DayDetailsChartListener implements com.github.mikephil.charting.j.d {
    final  MarketKLineDayDetailsFragment dayDetailsFragment;

    DayDetailsChartListener(MarketKLineDayDetailsFragment fragment){
        this.dayDetailsFragment=fragment;
    }
    @Override
    public void a(p e, int dataSetIndex, d h) {
        dayDetailsFragment.combinedChart.a(new d[]{h});
    }

    @Override
    public void xb() {
        dayDetailsFragment.combinedChart.a((d) null);
    }
}
