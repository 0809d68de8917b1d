// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): only the members this project calls.
package com.blankj.utilcode.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }
}
