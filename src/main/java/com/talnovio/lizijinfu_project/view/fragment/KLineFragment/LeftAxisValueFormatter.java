/*
 * Formats axis values for the five-day market minutes charts as numbers with two decimals.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import java.text.DecimalFormat;

class LeftAxisValueFormatter implements com.github.mikephil.charting.f.l {
    final MarketMinutesFiveDetailsFragment fragment;

    LeftAxisValueFormatter(MarketMinutesFiveDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A new DecimalFormat is built on each call. The value 12.5 gives "12.50", and the minimum
     * integer digit turns 0.5 into "0.50".
     */
    public String a(float value, com.github.mikephil.charting.c.h axis) {
        return new DecimalFormat("#0.00").format((double) value);
    }
}
