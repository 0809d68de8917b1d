/*
 * Formats the right axis of the minutes detail charts as a percentage with two decimals.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import java.text.DecimalFormat;

class RightAxisFormatter2 implements com.github.mikephil.charting.f.l {
    final MinutesDetailsFragment fragment;

    RightAxisFormatter2(MinutesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public String a(float value, com.github.mikephil.charting.c.h axis) {
        // The value is multiplied by 100 before formatting, so 0.5 gives "50.00%".
        return new DecimalFormat("#0.00%").format((double) value);
    }
}
