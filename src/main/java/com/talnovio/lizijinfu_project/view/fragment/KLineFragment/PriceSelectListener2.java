/*
 * Links a selection on the minutes detail line chart to its bar chart and to the activity's data
 * panel. The fields shown come from parser.getMinutes() at index h.vO().
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import com.talnovio.lizijinfu_project.bean.MinutesBean;
import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

class PriceSelectListener2 implements com.github.mikephil.charting.j.d {
    final MinutesDetailsFragment fragment;

    PriceSelectListener2(MinutesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void a(com.github.mikephil.charting.d.p e, int dataSetIndex, com.github.mikephil.charting.g.d h) {
        // The bar chart receives h itself, wrapped in a one-element array, not a copy rebuilt from
        // h.vO().
        this.fragment.barChart.a(new com.github.mikephil.charting.g.d[]{h});
        this.fragment.lineChart.setHighlightValue(h);
        ((StockTrendActivity) this.fragment.getActivity()).showMinutesData(((MinutesBean) this.fragment.parser.getMinutes().get(h.vO())).cjprice, ((MinutesBean) this.fragment.parser.getMinutes().get(h.vO())).per, ((MinutesBean) this.fragment.parser.getMinutes().get(h.vO())).cjnum, ((MinutesBean) this.fragment.parser.getMinutes().get(h.vO())).avprice, ((MinutesBean) this.fragment.parser.getMinutes().get(h.vO())).time);
    }

    /**
     * xb has an empty body, so both highlights and the panel stay as they are.
     */
    public void xb() {
    }
}
