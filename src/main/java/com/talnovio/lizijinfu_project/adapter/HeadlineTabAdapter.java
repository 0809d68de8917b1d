/*
 * Drives a three-tab indicator pager in which each tab is a text view labelled from a fixed title
 * array. Each page is the fragment at the same index of the supplied list.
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

public class HeadlineTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * Three titles. getCount follows this array rather than the fragment list, so the list needs
     * at least three entries.
     */
    private String[] tabTitles = new String[]{"资讯", "观点", "学院"};
    private LayoutInflater inflater;
    private ArrayList<Fragment> fragments = new ArrayList<>();


    public HeadlineTabAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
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
        // A recycled tab view is cast and relabelled; a new one is inflated only when none is
        // given.
        TextView textView = (TextView) convertView;
        if (convertView == null) {
            textView = (TextView) inflater.inflate(R.layout.layout_headline_tevetext, container, false);

        }
        textView.setText(tabTitles[position]);
        return textView;
    }


    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
