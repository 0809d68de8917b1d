/*
 * Forwards selection events to the month details combinedChart. A chosen highlight is set on it as
 * a one-element array, and deselection hands it null.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

class KLineMonthDetailsSelectionListener implements com.github.mikephil.charting.j.d
{
    final KLineMonthDetailsFragment fragment;

    KLineMonthDetailsSelectionListener(KLineMonthDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(com.github.mikephil.charting.d.p e, int dataSetIndex, com.github.mikephil.charting.g.d h)
    {
        fragment.combinedChart.a(new com.github.mikephil.charting.g.d[]{h});
    }

    @Override
    public void xb()
    {
        fragment.combinedChart.a((com.github.mikephil.charting.g.d) null);
    }
}
