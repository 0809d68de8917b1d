/*
 * Static toast helpers controlled by one global switch: every method checks isShow and does
 * nothing when it is false. Variants take text or a string resource id, with a short, long or
 * caller-given duration that is passed straight to Toast.makeText.
 */
package com.talnovio.lizijinfu_project.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 控制Toast显示隐藏
 */
public class ToastUtil {

    /**
     * Public and mutable, so any code can silence or restore all toasts from these helpers at
     * once.
     */
    public static boolean isShow = true;

    private ToastUtil() {
        // Throwing here also stops instantiation through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showShort(Context context, CharSequence message) {
        if (isShow) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showShortRes(Context context, int msgRes) {

        if (isShow) {
            Toast.makeText(context, msgRes, Toast.LENGTH_SHORT).show();
        }
    }
    public static void showLongRes(Context context, int msgRes) {

        if (isShow) {
            Toast.makeText(context, msgRes, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLong(Context context, String message) {
        if (isShow) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showWithDuration(Context context, CharSequence message, int duration) {
        if (isShow) {
            Toast.makeText(context, message, duration).show();
        }
    }

    public static void showResWithDuration(Context context, int msgRes, int duration) {
        if (isShow) {
            Toast.makeText(context, msgRes, duration).show();
        }
    }

}
