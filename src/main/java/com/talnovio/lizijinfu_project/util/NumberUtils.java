/*
 * Formatting helpers for numeric strings: formatNumberDisplay scales trade values to 万 or 亿 units
 * and rounds to two places, and isNumeric checks that a string holds only the digits 0 to 9.
 */
package com.talnovio.lizijinfu_project.util;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {
    // 根据不同类型来判断数据格式化
    public static String formatNumberDisplay(String type, String data) {
        // Double.valueOf throws NumberFormatException for non-numeric text and
        // NullPointerException for null; nothing here catches either.
        double numberDouble = Double.valueOf(data);
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        if("tradeNum".equals(type)) {
            // tradeNum values of 10000 or less skip both branches and come back as the original
            // string, unrounded.
            if (numberDouble > 100000000) {
                double powPoint = Math.pow(10, 2);
                numberDouble = numberDouble / 100000000.0;
                // Rounds half-up to two places: 123456789 becomes 1.23456789, then
                // floor(123.956789) / 100 = 1.23, printed as 1.23亿.
                numberDouble = Math.floor(numberDouble * powPoint + 0.5) / powPoint;
                data = decimalFormat.format(numberDouble) + "亿";
            } else if (numberDouble > 10000) {
                double powPoint = Math.pow(10, 2);
                numberDouble = numberDouble / 10000.0;
                numberDouble = Math.floor(numberDouble * powPoint + 0.5) / powPoint;
                data = decimalFormat.format(numberDouble) + "万";
            }
        } else if("tradeAmount".equals(type)){
            double powPoint = Math.pow(10, 2);
            // tradeAmount is always shown in 亿, however small: 5000000 becomes 0.05亿.
            numberDouble = numberDouble / 100000000.0;
            numberDouble = Math.floor(numberDouble * powPoint + 0.5) / powPoint;
            data = decimalFormat.format(numberDouble) + "亿";
        } else {
            double powPoint = Math.pow(10, 2);
            numberDouble = Math.floor(numberDouble * powPoint + 0.5) / powPoint;
            data = decimalFormat.format(numberDouble);
        }
        return data;
    }

    /**
     * 判断字符串是否全部为数字
     */
    public static boolean isNumeric(String str) {
        // The star allows zero digits, so an empty string returns true; signs, decimal points and
        // spaces give false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);

        return isNum.matches();
    }
}
