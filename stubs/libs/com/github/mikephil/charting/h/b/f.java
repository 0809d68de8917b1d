// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.h.b;

/** A line data set, as the element type of line data. */
public interface f {
}
