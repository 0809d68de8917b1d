// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.d;

/** A candle; its value is the close. */
public class l extends p {

    public final float high;
    public final float low;
    public final float open;
    public final float close;

    public l(int xIndex, float high, float low, float open, float close) {
        super(close, xIndex);
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
    }
}
