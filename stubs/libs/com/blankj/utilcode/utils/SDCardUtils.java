// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): only the members this project calls.
package com.blankj.utilcode.utils;

import android.os.Environment;

import java.io.File;

public class SDCardUtils {

    /**
     * A directory on shared storage, which camera and crop apps can write and this app can read.
     * It is created if missing.
     */
    public static String getDataPath() {
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        return dir.getPath();
    }
}
