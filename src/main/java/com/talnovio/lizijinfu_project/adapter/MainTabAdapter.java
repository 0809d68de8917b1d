/*
 * Builds the five main tabs, each a text view with a title and an icon above it. Each tab maps to
 * the fragment at the same index of the supplied list.
 */
package com.talnovio.lizijinfu_project.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.talnovio.lizijinfu_project.R;

import java.util.ArrayList;

public class MainTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * The third title is blank and pairs with the bg_white icon. Indexes in both arrays must line
     * up, and getCount uses this array, so the fragment list needs five entries.
     */
    private String[] tabTitles = new String[]{"首页", "自选", "  ", "资讯", "我的"};
    private int[] tabIcons = new int[]{R.drawable.selector_home_icon, R.drawable.selector_maket_icon, R.drawable.bg_white, R.drawable.selector_headline_icon, R.drawable.selector_mine_icon};
    private LayoutInflater inflater;
    ArrayList<Fragment> fragments = new ArrayList<>();


    public MainTabAdapter(FragmentManager fm, Context context, ArrayList<Fragment>  fragments) {
        super(fm);
        this.inflater = LayoutInflater.from(context);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView textView = (TextView) convertView;
        if (convertView == null) {
            textView = (TextView) inflater.inflate(R.layout.layout_main_tabetextview, container, false);

        }
        textView.setText(tabTitles[position]);
        // Only the top drawable is set, so the icon sits above the title; intrinsic bounds keep
        // the icon at its own size.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[position], 0, 0);
        return textView;
    }


    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
