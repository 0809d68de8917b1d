// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.data;

public class CandleEntry extends com.github.mikephil.charting.d.l {

    public CandleEntry(int xIndex, float high, float low, float open, float close) {
        super(xIndex, high, low, open, close);
    }
}
