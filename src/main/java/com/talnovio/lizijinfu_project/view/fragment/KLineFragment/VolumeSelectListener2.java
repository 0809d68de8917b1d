/*
 * Copies a bar selection on the minutes detail fragment onto its line chart, and clears the line
 * highlight when xb is called.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

class VolumeSelectListener2 implements com.github.mikephil.charting.j.d {
    final MinutesDetailsFragment fragment;

    VolumeSelectListener2(MinutesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void a(com.github.mikephil.charting.d.p e, int dataSetIndex, com.github.mikephil.charting.g.d h) {
        // The second argument is fixed at 0, so only h.vO() is carried over from h.
        this.fragment.lineChart.setHighlightValue(new com.github.mikephil.charting.g.d(h.vO(), 0));
    }

    public void xb() {
        this.fragment.lineChart.setHighlightValue(null);
    }
}
