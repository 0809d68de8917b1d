// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.d;

/** A bar entry; the flag tells a rising bar from a falling one. */
public class c extends p {

    protected boolean rising;

    public c(float value, int xIndex) {
        super(value, xIndex);
    }

    public void bw(boolean rising) {
        this.rising = rising;
    }
}
