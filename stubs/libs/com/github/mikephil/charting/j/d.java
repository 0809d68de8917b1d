// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.j;

import com.github.mikephil.charting.d.p;

/** Value-selected callbacks: a touch selected an entry, or nothing is selected any more. */
public interface d {

    void a(p entry, int dataSetIndex, com.github.mikephil.charting.g.d highlight);

    void xb();
}
