/*
 * Shows a paged set of analysts inside the home screen. initView binds an AnalystsPagerAdapter to
 * analystList, which starts empty, and then asks the home fragment's presenter to scroll to tab 1.
 * updateAnalysts later refills that same list in place and notifies the adapter, so the pages
 * follow the new data. The host activity must be MainActivity.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.adapter.AnalystsPagerAdapter;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.HomeData_Bean;
import com.talnovio.lizijinfu_project.view.activity.MainActivity;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Uses the same layout as HomeAnalystsFragment2. The only difference is the group number passed to
 * scrollToTab.
 */
@ContentView(R.layout.fragment_home_analysts)
public class HomeAnalystsFragment1 extends BaseFragment
{
    @ViewInject(R.id.fiv_analysts_home)
    private Indicator indicator;
    @ViewInject(R.id.viewpager_analysts_home)
    private SViewPager viewPager;

    /**
     * The adapter holds this same list object, which is why updateAnalysts changes its contents
     * instead of assigning a new list.
     */
    private ArrayList<HomeData_Bean.ModelBean.AnalysisListBean> analystList;
    private AnalystsPagerAdapter adapter = null;
    private HomeFragment homeFragment = null;
    private MainActivity mainActivity = null;
    private IndicatorViewPager indicatorViewPager;

    @Override
    public void initView()
    {
        analystList = new ArrayList<>();
        mainActivity = (MainActivity) getBaseActivity();
        // This may be null. When it is, the scrollToTab call below is skipped.
        homeFragment = mainActivity.getHomeFragment();
        indicatorViewPager = new IndicatorViewPager(indicator,viewPager);
        adapter = new AnalystsPagerAdapter(getChildFragmentManager(),getBaseActivity(),analystList);
        // Swiping between analyst pages is enabled.
        viewPager.setCanScroll(true);
        indicatorViewPager.setAdapter(adapter);

        if(homeFragment!=null)
            homeFragment.getHomePresenter().scrollToTab(1);

    }

    @Override
    protected void onNetworkConnected(int type)
    {
    }

    @Override
    protected void onNetworkDisconnected()
    {
    }

    @Override
    public void initData()
    {
    }

    @Override
    public void initListener()
    {
    }

    public void updateAnalysts(ArrayList<HomeData_Bean.ModelBean.AnalysisListBean> analysisList)
    {
        // Clearing before adding means that passing analystList itself would leave it empty.
        this.analystList.clear();
        // A null argument throws NullPointerException here, after the list has already been
        // cleared.
        this.analystList.addAll(analysisList);
        // Notifying the adapter lets the pager rebuild its pages from the refilled list.
        adapter.notifyDataSetChanged();
    }

    public boolean isEmpty()
    {
        return analystList != null;
    }
}
