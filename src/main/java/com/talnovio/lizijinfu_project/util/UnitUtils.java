/*
 * Picks a Chinese volume unit from the decimal order of magnitude of a value.
 */
package com.talnovio.lizijinfu_project.util;

public class UnitUtils {

    private UnitUtils() {
    }

    public static String getUnitLabel(float avg) {
        // floor(log10(avg)): 50000 gives 4 and so 万手, 300000000 gives 8 and so 亿手; zero gives
        // negative infinity and negatives give NaN, and both casts end up under 手.
        final int oratio = (int) Math.floor(Math.log10(avg));
        String label;
        if (oratio >= 8) {
            label = "亿手";
        } else if (oratio >= 4) {
            label = "万手";
        } else {
            label = "手";
        }

        return label;
    }
}
