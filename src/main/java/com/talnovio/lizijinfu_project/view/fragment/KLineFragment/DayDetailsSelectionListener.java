/*
 * Handles a selection on the day details combined chart. It sends h.vO() to the fragment's
 * handler, which fills the moving-average labels, and passes the same h to the bar chart. It then
 * sends the selected KLineBean's high, open, low, close, volume and date, together with a previous
 * close, to StockTrendActivity.showKLineData.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.g.d;
import com.talnovio.lizijinfu_project.bean.KLineBean;
import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

class DayDetailsSelectionListener implements com.github.mikephil.charting.j.d {
        final  MarketKLineDayDetailsFragment dayDetailsFragment;

   DayDetailsSelectionListener(MarketKLineDayDetailsFragment fragment){
       this.dayDetailsFragment=fragment;
   }
        @Override
        public void a(p e, int dataSetIndex, d h) {
            // The value travels as the message code, which DayDetailsHandler reads as a list
            // index, so the labels are set in a later handler message rather than in this
            // callback.
            dayDetailsFragment.handler.sendEmptyMessage(h.vO());
            dayDetailsFragment.barChart.a(new d[]{h});
            // Index 0 has no earlier bar, so 0f is passed as the previous close. Otherwise the
            // close at index - 1 is used; for example, selecting index 3 sends the close of bar 2.
            if (h.vO() > 0) {
                ((StockTrendActivity)dayDetailsFragment.getActivity()).showKLineData(((KLineBean) dayDetailsFragment.klineData.getKLineList().get(h.vO())).high, ((KLineBean) dayDetailsFragment.klineData.getKLineList().get(h.vO())).open, ((KLineBean) dayDetailsFragment.klineData.getKLineList().get(h.vO())).low, ((KLineBean) dayDetailsFragment.klineData.getKLineList().get(h.vO())).close, ((KLineBean) dayDetailsFragment.klineData.getKLineList().get(h.vO())).vol, ((KLineBean) dayDetailsFragment.klineData.getKLineList().get(h.vO() - 1)).close, ((KLineBean) dayDetailsFragment.klineData.getKLineList().get(h.vO())).date);
            } else {
                ((StockTrendActivity)dayDetailsFragment.getActivity()).showKLineData(((KLineBean) dayDetailsFragment.klineData.getKLineList().get(h.vO())).high, ((KLineBean) dayDetailsFragment.klineData.getKLineList().get(h.vO())).open, ((KLineBean) dayDetailsFragment.klineData.getKLineList().get(h.vO())).low, ((KLineBean) dayDetailsFragment.klineData.getKLineList().get(h.vO())).close, ((KLineBean) dayDetailsFragment.klineData.getKLineList().get(h.vO())).vol, 0f, ((KLineBean) dayDetailsFragment.klineData.getKLineList().get(h.vO())).date);
            }
        }

        @Override
        public void xb() {
            dayDetailsFragment.barChart.a((d) null);
        }
    }
