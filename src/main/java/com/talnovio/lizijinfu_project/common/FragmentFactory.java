/*
 * Hands out the chart pages for the stock and index screens, building each one only the first time
 * its slot is asked for and then returning that same instance. The cache is one static map shared
 * by every caller in the process, so two screens asking for the same slot get the same fragment
 * object. clear() empties the whole map, and the next getFragment call for any slot builds a fresh
 * page. The slot number alone picks the class.
 */
package com.talnovio.lizijinfu_project.common;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.KLineDayDetailsFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.KLineDayFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.KLineMonthDetailsFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.KLineMonthFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.KLineWeekDetailsFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.KLineWeekFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MarketKLineDayDetailsFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MarketKLineDayFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MarketKLineMonthDetailsFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MarketKLineMonthFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MarketKLineWeekDetailsFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MarketKLineWeekFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MarketMinutesDetailsFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MarketMinutesFiveDetailsFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MarketMinutesFiveFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MarketMinutesFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MinutesDetailsFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MinutesFiveDetailsFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MinutesFiveFragment;
import com.talnovio.lizijinfu_project.view.fragment.KLineFragment.MinutesFragment;

/**
 * 分时及K线页面的工厂，按位置缓存。Slots come in blocks of five in tab order (time-share,
 * 5-day, day-K, week-K, month-K): 0-4 StockDetailsActivity, 5-9 StockTrendActivity (stock),
 * 10-14 StockMarketDetailsActivity, 15-19 StockTrendActivity (index).
 */
public class FragmentFactory {

    /**
     * Keyed by slot number, with at most one fragment per slot and at most 20 entries in all;
     * being static, it outlives any single activity.
     */
    private static final SparseArray<Fragment> fragments = new SparseArray<>();

    public static Fragment getFragment(int position) {
        // A slot that was never filled, or was emptied by clear(), reads as null and falls through
        // to create.
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            // If create throws for an unknown slot, nothing is cached, so getFragment(20) throws
            // IllegalArgumentException on every call.
            fragment = create(position);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    /**
     * 清除之前存在页面
     */
    public static void clear() {
        // Drops every cached page at once, not one slot; pages still attached elsewhere are only
        // forgotten here, not detached.
        fragments.clear();
    }

    /**
     * Slot is block*5 + tab: for example, 12 is block 2 (index details) with tab 2 (day K), which
     * gives MarketKLineDayFragment.
     */
    private static Fragment create(int position) {
        switch (position) {
            case 0: return new MinutesFragment();
            case 1: return new MinutesFiveFragment();
            case 2: return new KLineDayFragment();
            case 3: return new KLineWeekFragment();
            case 4: return new KLineMonthFragment();
            case 5: return new MinutesDetailsFragment();
            case 6: return new MinutesFiveDetailsFragment();
            case 7: return new KLineDayDetailsFragment();
            case 8: return new KLineWeekDetailsFragment();
            case 9: return new KLineMonthDetailsFragment();
            case 10: return new MarketMinutesFragment();
            case 11: return new MarketMinutesFiveFragment();
            case 12: return new MarketKLineDayFragment();
            case 13: return new MarketKLineWeekFragment();
            case 14: return new MarketKLineMonthFragment();
            case 15: return new MarketMinutesDetailsFragment();
            case 16: return new MarketMinutesFiveDetailsFragment();
            case 17: return new MarketKLineDayDetailsFragment();
            case 18: return new MarketKLineWeekDetailsFragment();
            case 19: return new MarketKLineMonthDetailsFragment();
            // Anything outside 0-19, negatives included, fails here rather than returning null.
            default: throw new IllegalArgumentException("No chart page at " + position);
        }
    }
}
