/*
 * Formats each axis value with at least one integer digit and exactly two decimals, so 3.5 shows
 * as 3.50 and 0.456 as 0.46.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import java.text.DecimalFormat;

class MinutesFiveDetailsPriceFormatter implements com.github.mikephil.charting.f.l
{
    final MinutesFiveDetailsFragment fragment;

    MinutesFiveDetailsPriceFormatter(MinutesFiveDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public String a(float v, com.github.mikephil.charting.c.h axis)
    {
        return new DecimalFormat("#0.00").format(v);
    }
}
