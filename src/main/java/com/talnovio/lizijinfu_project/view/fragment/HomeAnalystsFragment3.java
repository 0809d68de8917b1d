/*
 * Shows one page of analyst entries in a view pager that an indicator drives, with data pushed in
 * by the home screen. initView creates the list that the pager adapter holds and connects the
 * adapter to the indicator and pager. It then asks the home screen's presenter to scroll to tab 3
 * when the host activity returns a home fragment. updateAnalysts later refills that same list and
 * notifies the adapter, so initView must run before it.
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

@ContentView(R.layout.fragment_home_analysts)
public class HomeAnalystsFragment3 extends BaseFragment{
    @ViewInject(R.id.viewpager_analysts_home)
    private SViewPager viewPager;
    @ViewInject(R.id.fiv_analysts_home)
    private Indicator indicator;
    /**
     * The adapter holds this same instance, so updates change its contents instead of replacing
     * the reference.
     */
    private ArrayList<HomeData_Bean.ModelBean.AnalysisListBean> analystList;
    private IndicatorViewPager indicatorPager;
    private AnalystsPagerAdapter pagerAdapter = null;
    private HomeFragment homeFragment = null;
    private MainActivity mainActivity = null;

    @Override
    protected void onNetworkConnected(int networkType) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initView() {
      analystList = new ArrayList<HomeData_Bean.ModelBean.AnalysisListBean>();
        // The host must be a MainActivity, or the cast throws ClassCastException.
        mainActivity = (MainActivity) getBaseActivity();
        homeFragment = mainActivity.getHomeFragment();
        indicatorPager = new IndicatorViewPager(indicator,viewPager);
        pagerAdapter = new AnalystsPagerAdapter(getChildFragmentManager(),getBaseActivity(),analystList);
        viewPager.setCanScroll(true);
        indicatorPager.setAdapter(pagerAdapter);
        // When the activity returns no home fragment yet, the tab switch is skipped.
        if(null != homeFragment){
            homeFragment.getHomePresenter().scrollToTab(3);
        }
    }
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    public void updateAnalysts(ArrayList<HomeData_Bean.ModelBean.AnalysisListBean> analystList){
        // Clearing and refilling in place keeps the adapter's reference valid; calling this before
        // initView throws NullPointerException because the list and adapter are still null.
        this.analystList.clear();
        this.analystList.addAll(analystList);
        pagerAdapter.notifyDataSetChanged();
    }

    // Tells whether the list has been created, not whether it holds items.
    public boolean isEmpty(){
        return analystList != null;
    }
}
