/*
 * Formats axis values for the minutes detail charts as plain numbers with two decimals.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import java.text.DecimalFormat;

class LeftAxisFormatter2 implements com.github.mikephil.charting.f.l {
    final MinutesDetailsFragment fragment;

    LeftAxisFormatter2(MinutesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The pattern pads or rounds to two decimals, so 7 gives "7.00"; the separator follows the
     * default locale.
     */
    public String a(float value, com.github.mikephil.charting.c.h axis) {
        return new DecimalFormat("#0.00").format((double) value);
    }
}
