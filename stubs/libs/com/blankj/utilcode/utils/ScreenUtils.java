// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): only the members this project calls.
package com.blankj.utilcode.utils;

import android.content.Context;

public class ScreenUtils {

    /** The screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
