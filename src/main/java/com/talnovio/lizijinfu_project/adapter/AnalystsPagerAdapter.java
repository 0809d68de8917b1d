/*
 * Splits a list of analyst entries into pages of up to three for an indicator view pager. getCount
 * decides how many pages exist, getViewForTab supplies one dot view per page, and
 * getFragmentForPage builds a new AnalystsFragment for each page. Each fragment gets its slice of
 * the list as a serializable argument. Returning POSITION_NONE makes the pager rebuild every page
 * whenever the adapter is refreshed.
 */
package com.talnovio.lizijinfu_project.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.HomeData_Bean;
import com.talnovio.lizijinfu_project.view.fragment.AnalystsFragment;

import java.util.ArrayList;

/**
 * 功能：专家团联动adapter<br/>
 */

public class AnalystsPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * The full list held by reference; pages are cut from it each time a fragment is requested.
     */
    private ArrayList<HomeData_Bean.ModelBean.AnalysisListBean> analystsList;
    private Context context;
    private LayoutInflater inflater;


    public AnalystsPagerAdapter(FragmentManager fm, Context context, ArrayList<HomeData_Bean.ModelBean.AnalysisListBean> analystsList) {
        super(fm);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.analystsList = analystsList;
    }

    @Override
    public int getCount() {
        // Fewer than three entries still yields one page. Otherwise integer division applies, so 5
        // entries give 1 page and 6 entries give 2.
        return analystsList.size() < 3 ? 1 : analystsList.size() / 3;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Inflated only when no view is given. The dot layout carries nothing per position, so
            // a reused view is returned unchanged.
            convertView = inflater.inflate(R.layout.layout_analysts_dot, container, false);

        }

        return convertView;
    }
    @Override
    public int getItemPosition(Object object) {
        // 每次刷新都重新创建页面
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        ArrayList<HomeData_Bean.ModelBean.AnalysisListBean> anArrayList = new ArrayList<>();

        // Page 0 collects indexes 0 to 2 and page 1 collects indexes 3 to 5; any other position
        // ends up with an empty list.
        for (int i = 0; i < analystsList.size(); i++) {
                if (position == 0) {
                    if (i < 3) {
                        anArrayList.add(analystsList.get(i));
                    }
                }
                if (position == 1) {
                    if (i > 2 && i < 6) {
                        anArrayList.add(analystsList.get(i));
                    }
                }

        }


        AnalystsFragment analystsFragment = new AnalystsFragment();
        Bundle bundle = new Bundle();
        // The fragment receives its slice under this key. An ArrayList is used because it is
        // Serializable.
        bundle.putSerializable("intent_AnalystsFragmentlist_data", anArrayList);
        analystsFragment.setArguments(bundle);
        return analystsFragment;
    }


}
