/*
 * Reacts to a selection on the week K-line details chart. It mirrors the highlight onto barChart,
 * fills the MA5 to MA60 labels from the fragment's point lists, and sends the selected week's
 * high, open, low, close, volume, previous close and date to the host StockTrendActivity. Every
 * lookup uses highlight.vO() as the index, and xb clears barChart's highlight. The host must be a
 * StockTrendActivity, and klineData must hold a KLineBean at that index.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.view.View;

import com.talnovio.lizijinfu_project.bean.KLineBean;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

/**
 * 选中周 K 线时显示均线数值及当周行情
 */
class WeekKLineSelectListener implements com.github.mikephil.charting.j.d {
    final MarketKLineWeekDetailsFragment weekFragment;
    WeekKLineSelectListener(MarketKLineWeekDetailsFragment xMarketKLineWeekDetailsFragment) {
        super();
        weekFragment = xMarketKLineWeekDetailsFragment;
    }

    @Override
    public void a(com.github.mikephil.charting.d.p entry, int dataSetIndex, com.github.mikephil.charting.g.d highlight) {
        weekFragment.barChart.a(new com.github.mikephil.charting.g.d[]{highlight});
        weekFragment.maValueLayout.setVisibility(View.VISIBLE);
        // Each MA list is read at the index minus its period minus one, the same offsets the day
        // handler uses. For example, index 25 reads ma20Points.get(6); below the offset, or with
        // an empty list, the label is cleared.
        if ((highlight.vO() >= 4) && (!weekFragment. ma5Points.isEmpty()))
            weekFragment. tvMa5.setText("MA5:" + NumberUtils.formatNumberDisplay("", String.valueOf(weekFragment.ma5Points.get(highlight.vO() - 4).uN())));
        else weekFragment. tvMa5.setText("");
        if ((highlight.vO() >= 9) && (!weekFragment.ma10Points.isEmpty()))
            weekFragment. tvMa10.setText("MA10:" + NumberUtils.formatNumberDisplay("", String.valueOf(weekFragment.ma10Points.get(highlight.vO() - 9).uN())));
        else weekFragment.tvMa10.setText("");
        if ((highlight.vO() >= 19) && (!weekFragment.ma20Points.isEmpty()))
            weekFragment. tvMa20.setText("MA20:" + NumberUtils.formatNumberDisplay("", String.valueOf(weekFragment.ma20Points.get(highlight.vO() - 19).uN())));
        else weekFragment.tvMa20.setText("");
        if ((highlight.vO() >= 59) && (!weekFragment.ma60Points.isEmpty()))
            weekFragment. tvMa60.setText("MA60:" + NumberUtils.formatNumberDisplay("", String.valueOf(weekFragment.ma60Points.get(highlight.vO() - 59).uN())));
        else weekFragment. tvMa60.setText("");
        // The highlight is applied to barChart a second time, after the labels are set.
        weekFragment.barChart.a(new com.github.mikephil.charting.g.d[]{highlight});
        // Previous close is taken from the entry before the index, so index 3 passes the close of
        // entry 2. Index 0 has no earlier entry, so the else branch passes 0.0F instead.
        if (highlight.vO() > 0)
            ((StockTrendActivity) weekFragment.getActivity()).showKLineData(((KLineBean) weekFragment. klineData.getKLineList().get(highlight.vO())).high, ((KLineBean)weekFragment. klineData.getKLineList().get(highlight.vO())).open, ((KLineBean) weekFragment.klineData.getKLineList().get(highlight.vO())).low, ((KLineBean)weekFragment. klineData.getKLineList().get(highlight.vO())).close, ((KLineBean)weekFragment. klineData.getKLineList().get(highlight.vO())).vol, ((KLineBean) weekFragment.klineData.getKLineList().get(highlight.vO() - 1)).close, ((KLineBean) weekFragment.klineData.getKLineList().get(highlight.vO())).date);
        else ((StockTrendActivity) weekFragment.getActivity()).showKLineData(((KLineBean) weekFragment.klineData.getKLineList().get(highlight.vO())).high, ((KLineBean)weekFragment. klineData.getKLineList().get(highlight.vO())).open, ((KLineBean) weekFragment.klineData.getKLineList().get(highlight.vO())).low, ((KLineBean) weekFragment.klineData.getKLineList().get(highlight.vO())).close, ((KLineBean) weekFragment.klineData.getKLineList().get(highlight.vO())).vol, 0.0F, ((KLineBean) weekFragment.klineData.getKLineList().get(highlight.vO())).date);
    }

    @Override
    public void xb() {
        weekFragment. barChart.a((com.github.mikephil.charting.g.d) null);
    }
}
