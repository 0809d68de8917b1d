// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.data.DataSet;

import java.util.List;

/** A bar data set. */
public class b_2 extends DataSet {

    public float barSpace;
    protected int highlightAlpha;
    public List<Integer> colors;

    public b_2(List<? extends c> entries, String label) {
        super(entries, label);
    }

    public void aZ(float space) {
        barSpace = space;
    }

    public void fP(int alpha) {
        highlightAlpha = alpha;
    }

    public void A(List<Integer> colors) {
        this.colors = colors;
    }
}
