// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.d;

/** An entry: a value at an x index. */
public class p {

    private final float value;
    private final int xIndex;

    public p(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    public float uN() {
        return value;
    }

    public int vO() {
        return xIndex;
    }
}
