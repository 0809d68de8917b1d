/*
 * Declares the home page contract: six HomeData_Bean lists delivered in one call, and accessors
 * for the page's fragments, tab TextViews and analysts FragmentManager.
 */
package com.talnovio.lizijinfu_project.contract;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.bean.HomeData_Bean;
import com.talnovio.lizijinfu_project.view.fragment.HomeAnalystsFragment1;
import com.talnovio.lizijinfu_project.view.fragment.HomeAnalystsFragment2;
import com.talnovio.lizijinfu_project.view.fragment.HomeAnalystsFragment3;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的V层。
 */

public interface HomeView {
    /**
     * All six lists arrive in a single call: masters, gains, analyses, adverts, banners and
     * operation records.
     */
    void showHomeData
            (List<HomeData_Bean.ModelBean.MasterlistBean> masterlistBean,
             List<HomeData_Bean.ModelBean.GainListBean> gainListBean,
             List<HomeData_Bean.ModelBean.AnalysisListBean> analysisListBean,
             List<HomeData_Bean.ModelBean.AdvertlistBean> advertlistBean,
             List<HomeData_Bean.ModelBean.BannerlistBean> bannerlistBean,
             List<HomeData_Bean.ModelBean.OperateRecordlistBean> operateRecordlistBean);

    void addFragment(Fragment fragment);

    ArrayList<Fragment> getFragments();

    TextView[] getTabViews();

    Fragment getCurrentFragment();

    FragmentManager getAnalystsFragmentManager();


    /**
     * This returns an ArrayList with the same element type as the analysisListBean parameter of
     * showHomeData.
     */
    ArrayList<HomeData_Bean.ModelBean.AnalysisListBean> getAnalysisList();

    /**
     * These three accessors return concrete fragment classes, so callers can use each class's own
     * methods without casting.
     */
    HomeAnalystsFragment1 getAnalystsFragment1();

    HomeAnalystsFragment2 getAnalystsFragment2();

    HomeAnalystsFragment3 getAnalystsFragment3();
}
