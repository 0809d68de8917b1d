// Stand-in for UMeng share (com.umeng.socialize): only the members this project calls; nothing is shared.
package com.umeng.socialize.utils;

/** The same debug log as Log, under the other name the code uses. */
public class e {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
