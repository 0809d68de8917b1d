/*
 * Links a selection on the five-day market minutes line chart to its bar chart and to the
 * activity's data panel. When xb is called, the panels are hidden.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import com.talnovio.lizijinfu_project.bean.MinutesBean;
import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

class PriceSelectListener implements com.github.mikephil.charting.j.d {
    final MarketMinutesFiveDetailsFragment fragment;

    PriceSelectListener(MarketMinutesFiveDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void a(com.github.mikephil.charting.d.p e, int dataSetIndex, com.github.mikephil.charting.g.d h) {
        // The bar chart gets a g.d built from h.vO() and 0, and the line chart receives h
        // unchanged.
        this.fragment.barChart.setHighlightValue(new com.github.mikephil.charting.g.d(h.vO(), 0));
        this.fragment.lineChart.setHighlightValue(h);
        ((StockTrendActivity) this.fragment.getActivity()).showMinutesData(((MinutesBean) this.fragment.minutesData.getMinutes().get(h.vO())).cjprice, ((MinutesBean) this.fragment.minutesData.getMinutes().get(h.vO())).per, ((MinutesBean) this.fragment.minutesData.getMinutes().get(h.vO())).cjnum, ((MinutesBean) this.fragment.minutesData.getMinutes().get(h.vO())).avprice, ((MinutesBean) this.fragment.minutesData.getMinutes().get(h.vO())).time);
    }

    /**
     * Unlike a, xb leaves the chart highlights as they are and only hides the activity's panels.
     * The fragment must be attached to a StockTrendActivity.
     */
    public void xb() {
        ((StockTrendActivity) this.fragment.getActivity()).hideDataPanels();
    }
}
