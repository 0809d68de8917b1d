// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.m;

import android.view.View;

public class j extends com.github.mikephil.charting.utils.ViewPortHandler {

    public j(View chart) {
        super(chart);
    }
}
