/*
 * Links a selection on the market minutes detail line chart to its bar chart and to the activity's
 * panels. a shows the fields of the MinutesBean at index h.vO() in trendData.getMinutes(); xb
 * hides the panels.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import com.talnovio.lizijinfu_project.bean.MinutesBean;
import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

class ValueSelectedListener implements com.github.mikephil.charting.j.d {
    final MarketMinutesDetailsFragment fragment;

    ValueSelectedListener(MarketMinutesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void a(com.github.mikephil.charting.d.p e, int dataSetIndex, com.github.mikephil.charting.g.d h) {
        // The bar chart gets h wrapped in a one-element array, and the line chart gets h as it is.
        this.fragment.barChart.a(new com.github.mikephil.charting.g.d[]{h});
        this.fragment.lineChart.setHighlightValue(h);
        ((StockTrendActivity) this.fragment.getActivity()).showMinutesData(((MinutesBean) this.fragment.trendData.getMinutes().get(h.vO())).cjprice, ((MinutesBean) this.fragment.trendData.getMinutes().get(h.vO())).per, ((MinutesBean) this.fragment.trendData.getMinutes().get(h.vO())).cjnum, ((MinutesBean) this.fragment.trendData.getMinutes().get(h.vO())).avprice, ((MinutesBean) this.fragment.trendData.getMinutes().get(h.vO())).time);
    }

    /**
     * Only the panels are hidden here; both chart highlights stay set.
     */
    public void xb() {
        ((StockTrendActivity) this.fragment.getActivity()).hideDataPanels();
    }
}
