// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends com.github.mikephil.charting.h.b.f {
}
