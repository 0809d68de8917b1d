// Stand-in for MPAndroidChart: only the members this project calls.
package com.github.mikephil.charting.m;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

public class i {

    /** Pixels to dp. */
    public static float bJ(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /** Text width in pixels. */
    public static int a(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /** Text height in pixels. */
    public static int b(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
