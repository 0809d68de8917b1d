/*
 * Serves a fixed list of fragments to a view pager: the page count is the list size, and each
 * position returns the fragment stored at that index.
 */
package com.talnovio.lizijinfu_project.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public ListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
