/*
 * Copies a bar selection onto the minutes fragment's line chart, and clears the line chart's
 * highlight when xb is called.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

class BarValueSelectedListener implements com.github.mikephil.charting.j.d {
    final MarketMinutesDetailsFragment fragment;

    BarValueSelectedListener(MarketMinutesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void a(com.github.mikephil.charting.d.p e, int dataSetIndex, com.github.mikephil.charting.g.d h) {
        // A new g.d is built from h.vO() with the second argument fixed at 0, so whatever else h
        // carried is not passed on.
        this.fragment.lineChart.setHighlightValue(new com.github.mikephil.charting.g.d(h.vO(), 0));
    }

    public void xb() {
        this.fragment.lineChart.setHighlightValue(null);
    }
}
