/*
 * Orders favourite stocks from the lowest change rate to the highest, parsing each rate from its
 * text.
 */
package com.talnovio.lizijinfu_project.common;

import com.talnovio.lizijinfu_project.db.FavoriteStock;

import java.util.Comparator;

/**
 * 按涨跌幅排序 (ascending). A rate that is empty or not a number counts as 0.
 */
public class StockComparator implements Comparator<FavoriteStock> {

    @Override
    public int compare(FavoriteStock a, FavoriteStock b) {
        return Float.compare(rate(a), rate(b));
    }

    private static float rate(FavoriteStock stock) {
        String value = stock.getDiff_rate();
        if (value == null || value.isEmpty()) {
            return 0f;
        }
        try {
            // The percent sign is stripped before parsing, so "-2.35%" compares as -2.35.
            return Float.parseFloat(value.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
