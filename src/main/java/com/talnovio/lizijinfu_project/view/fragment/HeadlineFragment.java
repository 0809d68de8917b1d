/*
 * Hosts three tabs, InformationFragment, ViewpointFragment and AcademyFragment, in a swipeable
 * SViewPager driven by a FixedIndicatorView. HeadlineTabAdapter supplies the pages from the
 * fragments list, and selectViewpointPage jumps to the second tab.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.support.v4.app.Fragment;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.adapter.HeadlineTabAdapter;
import com.talnovio.lizijinfu_project.base.BaseViewPagerFragment;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_headline)
public class HeadlineFragment extends BaseViewPagerFragment
{
    @ViewInject(R.id.tabheadline_indicator)
    private FixedIndicatorView indicatorView;//初始指示器

    @ViewInject(R.id.tabheadline_viewPager)
    private SViewPager viewPager;

    /**
     * The order of this list is the tab order. selectViewpointPage relies on ViewpointFragment
     * being at index 1.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private IndicatorViewPager indicatorViewPager;


    @Override
    public void initView()
    {
        //add对应的几个fragment
        fragments.add(new InformationFragment());
        fragments.add(new ViewpointFragment());
        fragments.add(new AcademyFragment());
        //设置指示器 滑块 字体大小变换
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(getBaseActivity(), android.R.color.white, android.R.color.white).setSize(19, 16)
        );
        //indicatorViewPager适配viewpager和fragment
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        // The child fragment manager is used because the tab fragments are nested inside this
        // fragment.
        indicatorViewPager.setAdapter(new HeadlineTabAdapter(getChildFragmentManager(), getBaseActivity(), fragments));
        //viewPager的缓存为4页面，这样子切换不会调用onCreateView方法
        viewPager.setOffscreenPageLimit(4);
        // With only three pages, the offscreen limit of 4 keeps every tab alive. Swiping between
        // tabs is also turned on here.
        viewPager.setCanScroll(true);
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    //选择观点页
    public void selectViewpointPage()
    {
        // Index 1 is the second fragment added in initView, ViewpointFragment.
        viewPager.setCurrentItem(1);
    }
}
