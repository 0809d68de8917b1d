/*
 * Handles a selection on the month details combined chart inside the callback itself, with no
 * handler message. It passes h to the bar chart and fills the four moving-average labels for the
 * selected index h.vO(). It then sends the selected KLineBean's prices, volume and date, plus a
 * previous close, to StockTrendActivity.showKLineData. The moving-average steps repeat
 * DayDetailsHandler's default branch, using this fragment's tvMa fields.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.view.View;

import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.g.d;
import com.talnovio.lizijinfu_project.bean.KLineBean;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

class MonthDetailsSelectionListener implements com.github.mikephil.charting.j.d {
        final  MarketKLineMonthDetailsFragment monthDetailsFragment;

  MonthDetailsSelectionListener(MarketKLineMonthDetailsFragment fragment){
      this.monthDetailsFragment=fragment;
  }

        @Override
        public void a(p e, int dataSetIndex, d h) {
            monthDetailsFragment.barChart.a(new d[]{h});
            // The layout stays visible from the first selection on; nothing in this class hides it
            // again.
            monthDetailsFragment.maValueLayout.setVisibility(View.VISIBLE);
            monthDetailsFragment.maValueLayout.setVisibility(View.VISIBLE);
            // Each list is read at the index shifted by its window size minus one. For h.vO() =
            // 25, MA5 reads ma5Entries.get(21), MA10 reads get(16) and MA20 reads get(6), while
            // MA60 is blank because 25 is below 59. An empty list blanks its label instead of
            // being indexed.
            if (h.vO() >= 4 && !monthDetailsFragment.ma5Entries.isEmpty()) {
                monthDetailsFragment.tvMa5.setText("MA5:" + NumberUtils.formatNumberDisplay("", String.valueOf(monthDetailsFragment.ma5Entries.get(h.vO() - 4).uN())));
            } else {
                monthDetailsFragment.tvMa5.setText("");
            }

            if (h.vO() >= 9 && !monthDetailsFragment.ma10Entries.isEmpty()) {
                monthDetailsFragment.tvMa10.setText("MA10:" + NumberUtils.formatNumberDisplay("", String.valueOf(monthDetailsFragment.ma10Entries.get(h.vO() - 9).uN())));
            } else {
                monthDetailsFragment.tvMa10.setText("");
            }

            if (h.vO() >= 19 && !monthDetailsFragment.ma20Entries.isEmpty()) {
                monthDetailsFragment.tvMa20.setText("MA20:" + NumberUtils.formatNumberDisplay("", String.valueOf(monthDetailsFragment.ma20Entries.get(h.vO() - 19).uN())));
            } else {
                monthDetailsFragment.tvMa20.setText("");
            }

            if (h.vO() >= 59 && !monthDetailsFragment.ma60Entries.isEmpty()) {
                monthDetailsFragment.tvMa60.setText("MA60:" + NumberUtils.formatNumberDisplay("", String.valueOf(monthDetailsFragment.ma60Entries.get(h.vO() - 59).uN())));
            } else {
                monthDetailsFragment.tvMa60.setText("");
            }
            monthDetailsFragment.barChart.a(new d[]{h});
            // The previous close comes from the bar just before the selection. Index 0 has no such
            // bar, so 0f is sent; for h.vO() = 5, the close of bar 4 is used.
            if (h.vO() > 0) {
                ((StockTrendActivity)monthDetailsFragment.getActivity()).showKLineData(((KLineBean) monthDetailsFragment.klineData.getKLineList().get(h.vO())).high, ((KLineBean) monthDetailsFragment.klineData.getKLineList().get(h.vO())).open, ((KLineBean) monthDetailsFragment.klineData.getKLineList().get(h.vO())).low, ((KLineBean) monthDetailsFragment.klineData.getKLineList().get(h.vO())).close, ((KLineBean) monthDetailsFragment.klineData.getKLineList().get(h.vO())).vol, ((KLineBean) monthDetailsFragment.klineData.getKLineList().get(h.vO() - 1)).close, ((KLineBean) monthDetailsFragment.klineData.getKLineList().get(h.vO())).date);
            } else {
                ((StockTrendActivity)monthDetailsFragment.getActivity()).showKLineData(((KLineBean) monthDetailsFragment.klineData.getKLineList().get(h.vO())).high, ((KLineBean) monthDetailsFragment.klineData.getKLineList().get(h.vO())).open, ((KLineBean) monthDetailsFragment.klineData.getKLineList().get(h.vO())).low, ((KLineBean) monthDetailsFragment.klineData.getKLineList().get(h.vO())).close, ((KLineBean) monthDetailsFragment.klineData.getKLineList().get(h.vO())).vol, 0f, ((KLineBean) monthDetailsFragment.klineData.getKLineList().get(h.vO())).date);
            }
        }

        /**
         * When the library calls xb, null is passed to barChart.a, the same method that receives h
         * on a selection.
         */
        @Override
        public void xb() {
            monthDetailsFragment.barChart.a((d) null);
        }
    }
