/*
 * Mirrors a selection onto the week fragment's combinedChart. A selected value passes its
 * highlight object in a one-element array, and xb passes null to clear the highlight. The
 * fragment's combinedChart must exist before either callback runs.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

/**
 * 选中周 K 线图中的点时同步高亮
 */
class WeekKLineHighlightListener implements com.github.mikephil.charting.j.d {

    final MarketKLineWeekDetailsFragment weekFragment;

    WeekKLineHighlightListener(MarketKLineWeekDetailsFragment xMarketKLineWeekDetailsFragment) {
        super();
        weekFragment = xMarketKLineWeekDetailsFragment;

    }

    @Override
    public void a(com.github.mikephil.charting.d.p entry, int dataSetIndex, com.github.mikephil.charting.g.d highlight) {
        weekFragment.combinedChart.a(new com.github.mikephil.charting.g.d[]{highlight});
    }

    @Override
    public void xb() {
        weekFragment. combinedChart.a((com.github.mikephil.charting.g.d) null);
    }
}
