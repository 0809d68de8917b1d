// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.m;

/** Value-to-pixel transformer; the stand-in draws nothing, so points stay as they are. */
public class g {

    public void e(float[] pts) {
    }
}
