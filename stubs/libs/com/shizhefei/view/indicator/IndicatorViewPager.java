// Stand-in for ViewPagerIndicator / SViewPager (com.shizhefei): only the members this project calls.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins a tab strip to a ViewPager: one tab and one fragment page per adapter position. A tab tap
 * shows its page, and a page change selects its tab.
 */
public class IndicatorViewPager {

    private final FixedIndicatorView indicatorView;
    private final ViewPager viewPager;
    private IndicatorFragmentPagerAdapter adapter;
    private final List<View> tabViews = new ArrayList<>();

    /** indicator is a FixedIndicatorView, the only Indicator here. */
    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicatorView = (FixedIndicatorView) indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.indicatorViewPager = this;
        viewPager.setAdapter(adapter.pagerAdapter);
        buildTabs();
    }

    /** Builds one tab per page, handing each position its previous tab view for reuse. */
    void buildTabs() {
        List<View> previous = new ArrayList<>(tabViews);
        tabViews.clear();
        indicatorView.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View convertView = i < previous.size() ? previous.get(i) : null;
            View tab = adapter.getViewForTab(i, convertView, indicatorView);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position, false);
                }
            });
            indicatorView.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tab);
        }
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int current) {
        for (int i = 0; i < tabViews.size(); i++) {
            View tab = tabViews.get(i);
            tab.setSelected(i == current);
            if (indicatorView.transitionListener != null) {
                indicatorView.transitionListener.onTransition(tab, i, i == current);
            }
        }
    }

    /**
     * Tabs and fragment pages. Pages are kept by a FragmentStatePagerAdapter, so a page whose
     * getItemPosition answers POSITION_NONE is removed and built again by notifyDataSetChanged().
     */
    public static abstract class IndicatorFragmentPagerAdapter {

        final PagerAdapter pagerAdapter;
        IndicatorViewPager indicatorViewPager;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentStatePagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        /** As PagerAdapter.getItemPosition: POSITION_UNCHANGED unless overridden. */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        /** Rebuilds the pages and tabs after the data changed. */
        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            if (indicatorViewPager != null) {
                indicatorViewPager.buildTabs();
            }
        }
    }
}
