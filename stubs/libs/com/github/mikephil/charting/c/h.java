// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.YAxis;

public class h extends YAxis {

    public enum a { LEFT, RIGHT }

    public enum b { OUTSIDE_CHART }

    public h() {
    }

    public h(a position) {
        side = position;
    }

    public void a(b position) {
        a(YAxisLabelPosition.valueOf(position.name()));
    }
}
