/*
 * Presenter for the analyst home page. It sends follow and unfollow requests for a specialist id
 * through HomeRepository and renders home data into HomeView. It also handles tab switching and
 * splits the analysis list by state for each tab. selectTab recolors the tab labels and swaps the
 * visible fragment in one FragmentTransaction. It reads both the fragments and the current one
 * from the view and hands the new one back through addFragment. scrollToTab filters the analysis
 * list held by the view and pushes the result to the fragment for that tab.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.HomeData_Bean;
import com.talnovio.lizijinfu_project.callback.network.FollowCallback;
import com.talnovio.lizijinfu_project.callback.ui.TabView;
import com.talnovio.lizijinfu_project.contract.HomeView;
import com.talnovio.lizijinfu_project.api.HomeRepository;

import java.util.ArrayList;

/* 分析师主页 */
public class HomePresenter implements TabView, HomeRepository.HomeCallback {
    private HomeView homeView;
    private Context context;
    /**
     * Declared as FollowCallback, so only that type's methods are reachable; here followUser and
     * unfollowUser.
     */
    private FollowCallback model ;

    public HomePresenter(Context context, HomeView homeView) {
        this.context = context;
        this.homeView = homeView;
        model = new HomeRepository();
    }

    @Override
    public void showTab(String specialistId) {
        model.followUser(specialistId, this);
    }

    @Override
    public void hideTab(String specialistId) {
        model.unfollowUser(specialistId,this);
    }

    @Override
    public void onHomeDataLoaded(HomeData_Bean homeData) {
        // On success six lists from the model are handed over in one call. A false state goes to
        // onError(""), which shows the same toast as a connection failure.
        if (homeData.isState()) {
            homeView.showHomeData(homeData.getModel().getMasterlist(), homeData.getModel().getGainList(), homeData.getModel().getAnalysisList(), homeData.getModel().getAdvertlist(), homeData.getModel().getBannerlist(), homeData.getModel().getOperateRecordlist());
        }else {
            onError("");
        }
    }

    @Override
    public void onError(String msg) {
        /**[接口连接失败]*/
        ToastUtils.showLongToast(context, R.string.ErrorMsg3);
    }


    /**
     * 切换Tab
     * */
    @Override
    public void selectTab(int position) {
        for (int i = 0; i < homeView.getTabViews().length; i++) {
            // Each label is colored: the one at position gets tv_freeaskshares_specialist and
            // every other gets bg_white. With three tabs and position 1, labels 0 and 2 turn
            // white.
            homeView.getTabViews()[i].setTextColor(context.getResources().getColor(i == position ? R.color.tv_freeaskshares_specialist : R.color.bg_white));
        }
        Fragment f = homeView.getFragments().get(position);
        // If the target fragment is already current, no transaction is started, so selecting the
        // same tab again only recolors the labels.
        if (homeView.getCurrentFragment() != f) {
            // The current fragment is hidden in the same transaction. The target is added into
            // fragament_analysts on first use, or just shown if it was already added, so earlier
            // fragments keep their views.
            FragmentTransaction ft = homeView.getAnalystsFragmentManager().beginTransaction().hide(homeView.getCurrentFragment());
            if (!f.isAdded()) {
                ft.add(R.id.fragament_analysts, f).commit();
            } else {
                ft.show(f).commit();
            }
            // Runs after the commit and only when the fragment changed, handing f back to the
            // view.
            homeView.addFragment(f);
        }

    }

    @Override
    public void scrollToTab(int position) {
        // 按状态筛选分析列表
        if (position == 1) {
            ArrayList<HomeData_Bean.ModelBean.AnalysisListBean> list = new ArrayList<>();
            for (int i = 0; i < homeView.getAnalysisList().size(); i++) {
                if (homeView.getAnalysisList().get(i).getState() == position){
                    list.add(homeView.getAnalysisList().get(i));
                }
            }
            homeView.getAnalystsFragment1().updateAnalysts(list);
        }
        if (position == 2) {
            ArrayList<HomeData_Bean.ModelBean.AnalysisListBean> list = new ArrayList<>();
            for (int i = 0; i < homeView.getAnalysisList().size(); i++) {
                if (homeView.getAnalysisList().get(i).getState() == position){
                    list.add(homeView.getAnalysisList().get(i));
                }
            }
            homeView.getAnalystsFragment2().updateAnalysts(list);
        }
        if (position == 3) {
            ArrayList<HomeData_Bean.ModelBean.AnalysisListBean> list = new ArrayList<>();
            for (int i = 0; i < homeView.getAnalysisList().size(); i++) {
                if (homeView.getAnalysisList().get(i).getState() == position){
                    list.add(homeView.getAnalysisList().get(i));
                }
            }
            homeView.getAnalystsFragment3().updateAnalysts(list);
        }
    }
}
