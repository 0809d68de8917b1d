/*
 * Formats a float by dividing it by a fixed scale, printing whole numbers when the scale is 1 and
 * two decimals otherwise. A scaled result of zero prints the unit label from UnitUtils instead of
 * a number. With scale 10000, 25000 becomes 2.50 and 0 becomes 万手.
 */
package com.talnovio.lizijinfu_project.util;

import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.f.l;

import java.text.DecimalFormat;

public class ScaledValueFormatter implements l {
    private final int scale;
    private String unitLabel;
    private DecimalFormat formatter;

    public ScaledValueFormatter(int scale) {
        if (scale == 1) {
            this.formatter = new DecimalFormat("#0");
        } else {
            this.formatter = new DecimalFormat("#0.00");
        }
        this.scale = scale;
        this.unitLabel = UnitUtils.getUnitLabel(scale);
    }

    @Override
    public String a(float value, h yAxis) {
        float scaledValue = value / scale;
        if (scaledValue == 0) {
            return unitLabel;
        } else {
            return formatter.format(scaledValue);
        }
    }
}
