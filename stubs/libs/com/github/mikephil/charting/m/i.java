// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.m;

public class i extends com.github.mikephil.charting.utils.Utils {
}
