/*
 * Reacts to a highlighted entry on the month details chart. It mirrors the highlight onto
 * barChart, shows the moving-average row and fills the MA5, MA10, MA20 and MA60 labels. It then
 * sends that entry's K-line values to StockTrendActivity. Each MA list is read at h.vO() minus
 * (period - 1), and a label is blanked when h.vO() is too small or the list is empty. A cleared
 * highlight clears barChart as well.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.view.View;

import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

class KLineMonthDetailsHighlightListener implements com.github.mikephil.charting.j.d
{
    /**
     * Owning fragment, holding the charts, the MA entry lists, the labels and klineData that every
     * callback reads.
     */
    final KLineMonthDetailsFragment fragment;

    KLineMonthDetailsHighlightListener(KLineMonthDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(com.github.mikephil.charting.d.p e, int dataSetIndex, com.github.mikephil.charting.g.d h)
    {
        // Keeps barChart's highlight on the same entry as the chart that fired the event.
        fragment.barChart.a(new com.github.mikephil.charting.g.d[]{h});
        fragment.maValueLayout.setVisibility(View.VISIBLE);
        fragment.maValueLayout.setVisibility(View.VISIBLE);
        // each moving average list starts (period - 1) entries after the K-line data
        if (h.vO() >= 4 && !fragment.ma5Entries.isEmpty())
            fragment.ma5Text.setText("MA5:" + NumberUtils.formatNumberDisplay("",
                    String.valueOf(fragment.ma5Entries.get(h.vO() - 4).uN())));
        else
            fragment.ma5Text.setText("");
        // For h.vO() = 12, MA5 reads entry 8 and MA10 reads entry 3. MA20 and MA60 are blank
        // because 12 is below 19 and 59.
        if (h.vO() >= 9 && !fragment.ma10Entries.isEmpty())
            fragment.ma10Text.setText("MA10:" + NumberUtils.formatNumberDisplay("",
                    String.valueOf(fragment.ma10Entries.get(h.vO() - 9).uN())));
        else
            fragment.ma10Text.setText("");
        if (h.vO() >= 19 && !fragment.ma20Entries.isEmpty())
            fragment.ma20Text.setText("MA20:" + NumberUtils.formatNumberDisplay("",
                    String.valueOf(fragment.ma20Entries.get(h.vO() - 19).uN())));
        else
            fragment.ma20Text.setText("");
        if (h.vO() >= 59 && !fragment.ma60Entries.isEmpty())
            fragment.ma60Text.setText("MA60:" + NumberUtils.formatNumberDisplay("",
                    String.valueOf(fragment.ma60Entries.get(h.vO() - 59).uN())));
        else
            fragment.ma60Text.setText("");
        fragment.barChart.a(new com.github.mikephil.charting.g.d[]{h});
        // Index 0 has no earlier K-line, so 0 is passed as the previous close; otherwise the close
        // of entry h.vO() - 1 is passed.
        if (h.vO() > 0)
            ((StockTrendActivity) (fragment.getActivity())).showKLineData(
                    fragment.klineData.getKLineList().get(h.vO()).high, fragment.klineData.getKLineList().get(h.vO()).open,
                    fragment.klineData.getKLineList().get(h.vO()).low, fragment.klineData.getKLineList().get(h.vO()).close,
                    fragment.klineData.getKLineList().get(h.vO()).vol,
                    fragment.klineData.getKLineList().get(h.vO() - 1).close,
                    fragment.klineData.getKLineList().get(h.vO()).date);
        else
            ((StockTrendActivity) (fragment.getActivity())).showKLineData(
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
