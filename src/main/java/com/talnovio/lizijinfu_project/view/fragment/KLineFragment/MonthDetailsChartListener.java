/*
 * Passes each selection on the month details chart back to its combined chart. a(p, int, d) hands
 * the reported h to combinedChart.a in a one-element array, and xb passes null to that same
 * method.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.g.d;

class MonthDetailsChartListener implements com.github.mikephil.charting.j.d {
   final  MarketKLineMonthDetailsFragment monthDetailsFragment;

    MonthDetailsChartListener(MarketKLineMonthDetailsFragment fragment){
        this.monthDetailsFragment=fragment;
    }
        @Override
        public void a(p e, int dataSetIndex, d h) {
            monthDetailsFragment.combinedChart.a(new d[]{h});
        }

        @Override
        public void xb() {
            monthDetailsFragment.combinedChart.a((d) null);
        }
    }
