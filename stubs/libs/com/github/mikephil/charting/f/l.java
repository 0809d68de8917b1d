// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.f;

/** Turns a y axis label value into its text. */
public interface l {

    String a(float value, com.github.mikephil.charting.c.h axis);
}
