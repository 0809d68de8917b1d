// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): only the members this project calls.
package com.blankj.utilcode.utils;

import android.content.Context;

public class SizeUtils {

    /** dp times the screen density, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
