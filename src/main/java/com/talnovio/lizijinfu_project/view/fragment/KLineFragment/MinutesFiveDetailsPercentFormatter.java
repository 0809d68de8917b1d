/*
 * Formats each axis value as a percentage with two decimals; for example, 0.0123 becomes 1.23% and
 * 0.5 becomes 50.00%.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import java.text.DecimalFormat;

class MinutesFiveDetailsPercentFormatter implements com.github.mikephil.charting.f.l
{
    final MinutesFiveDetailsFragment fragment;

    MinutesFiveDetailsPercentFormatter(MinutesFiveDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public String a(float v, com.github.mikephil.charting.c.h axis)
    {
        // The % in the pattern multiplies by 100, so values must arrive as fractions.
        return new DecimalFormat("#0.00%").format(v);
    }
}
