/*
 * Listens for selections on a day K-line details chart and mirrors each one elsewhere. It sends
 * the fragment's handler an empty message whose what is h.vO(), sets the same highlight on
 * barChart, and passes the K-line at index h.vO() to the hosting StockTrendActivity. That K-line
 * supplies high, open, low, close, volume, a previous close and the date. Deselection hands
 * barChart a null highlight. The fragment must be attached to a StockTrendActivity, and klineData
 * must hold an entry at that index.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

class KLineDayDetailsSelectionListener implements com.github.mikephil.charting.j.d
{
    /**
     * Owning fragment; the callbacks read its handler, barChart, klineData and activity through
     * it.
     */
    final KLineDayDetailsFragment fragment;

    KLineDayDetailsSelectionListener(KLineDayDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(com.github.mikephil.charting.d.p e, int dataSetIndex, com.github.mikephil.charting.g.d h)
    {
        // The message's what field is the selected index itself rather than a fixed code.
        fragment.handler.sendEmptyMessage(h.vO());
        // For index 5 the activity gets entry 5's values with entry 4's close as the sixth
        // argument; for index 0 that argument is 0.
        fragment.barChart.a(new com.github.mikephil.charting.g.d[]{h});
        // the previous close is only available after the first entry
        if (h.vO() > 0)
            ((StockTrendActivity) (fragment.getActivity()))
                    .showKLineData(
                            fragment.klineData.getKLineList().get(h.vO()).high, fragment.klineData.getKLineList().get(h.vO()).open,
                            fragment.klineData.getKLineList().get(h.vO()).low, fragment.klineData.getKLineList().get(h.vO()).close,
                            fragment.klineData.getKLineList().get(h.vO()).vol,
                            fragment.klineData.getKLineList().get(h.vO() - 1).close,
                            fragment.klineData.getKLineList().get(h.vO()).date);
        else
            ((StockTrendActivity) (fragment.getActivity()))
                    .showKLineData(
                            fragment.klineData.getKLineList().get(h.vO()).high, fragment.klineData.getKLineList().get(h.vO()).open,
                            fragment.klineData.getKLineList().get(h.vO()).low, fragment.klineData.getKLineList().get(h.vO()).close,
                            fragment.klineData.getKLineList().get(h.vO()).vol, 0,
                            fragment.klineData.getKLineList().get(h.vO()).date);
    }

    @Override
    public void xb()
    {
        fragment.barChart.a((com.github.mikephil.charting.g.d) null);
    }
}
