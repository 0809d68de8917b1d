/*
 * Mirrors a selection onto the day fragment's combined chart: a hands the chart a one-element
 * array holding h, and xb clears it.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

class BarValueSelectListener implements com.github.mikephil.charting.j.d {
    final KLineDayDetailsFragment fragment;

    BarValueSelectListener(KLineDayDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void a(com.github.mikephil.charting.d.p e, int dataSetIndex, com.github.mikephil.charting.g.d h) {
        this.fragment.combinedChart.a(new com.github.mikephil.charting.g.d[]{h});
    }

    public void xb() {
        // Casting null to g.d gives the argument a type, so the call resolves to the a that takes
        // a single g.d.
        this.fragment.combinedChart.a((com.github.mikephil.charting.g.d) null);
    }
}
