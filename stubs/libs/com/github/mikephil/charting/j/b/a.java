// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.j.b;

/** Gesture kinds passed to the gesture callbacks. */
public enum a { NONE }
