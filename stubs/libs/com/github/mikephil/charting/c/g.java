// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.XAxis;

public class g extends XAxis {

    public enum a { BOTTOM }

    public void a(a position) {
        a(XAxisPosition.valueOf(position.name()));
    }
}
