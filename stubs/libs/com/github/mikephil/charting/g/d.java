// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.g;

/** A highlight: an x index in one data set. */
public class d {

    private final int xIndex;
    private final int dataSetIndex;

    public d(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }

    public int vO() {
        return xIndex;
    }

    public int wQ() {
        return dataSetIndex;
    }
}
