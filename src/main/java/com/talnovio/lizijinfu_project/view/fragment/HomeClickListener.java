/*
 * Dispatches clicks from the home screen by view ID, either starting another screen, switching the
 * main activity's tab, or changing state on the fragment or its presenter. The message and
 * more-dynamic entries check the stored registration state first and send unregistered users to
 * the login screen instead. IDs not listed fall through the switch and do nothing.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.view.activity.DynamicMoreActivity;
import com.talnovio.lizijinfu_project.view.activity.FindInterestActivity;
import com.talnovio.lizijinfu_project.view.activity.FreeAskSharesActivity;
import com.talnovio.lizijinfu_project.view.activity.HomeSearchKeywordActivity;
import com.talnovio.lizijinfu_project.view.activity.LoginActivity;
import com.talnovio.lizijinfu_project.view.activity.MainActivity;
import com.talnovio.lizijinfu_project.view.activity.MasterManipulatorActivity;
import com.talnovio.lizijinfu_project.view.activity.MyMessageActivity;
import com.talnovio.lizijinfu_project.view.activity.SubscribeActivity;
import com.talnovio.lizijinfu_project.view.activity.WebActivity;

class HomeClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_keyword:
                fragment.startActivity(HomeSearchKeywordActivity.newIntent(fragment.getBaseActivity()));
                break;
            case R.id.iv_message_home:
                // The registration state is read on each tap, so logging in elsewhere takes effect
                // without rebuilding this listener.
                if (UserPrefs.getRegisterState(fragment.getBaseActivity())) {
                    fragment.startActivity(MyMessageActivity.createIntent(fragment.getBaseActivity()));
                } else {
                    fragment.startActivity(LoginActivity.createIntent(fragment.getBaseActivity()));
                }

                break;
            case R.id.iv_ad_home:
                // The ad URL is read from the fragment at click time, so it reflects whatever
                // value the fragment holds when the tap happens.
                String[] paramater2 = {WebActivity.TYPE_CAROUSEL, fragment.adUrl};
                fragment.startActivity(WebActivity.getStartIntent(fragment.getBaseActivity(), paramater2));
                break;
            case R.id.tv_more_analysts:
                // Both the more-analysts link and the find-interest icon open this same screen,
                // but only the icon adds the left-slide transition.
                fragment.getBaseActivity().startActivity(FindInterestActivity.newIntent(fragment.getBaseActivity()));
                break;
            case R.id.tv_analysts_wenjian:
                // The three analyst tabs switch by index: 0 for wenjian, 1 for duanxian, 2 for
                // zuizhuanqian. The order must match what selectTab expects.
                fragment.homePresenter.selectTab(0);
                break;
            case R.id.tv_analysts_duanxian:
                fragment.homePresenter.selectTab(1);
                break;
            case R.id.tv_analysts_zuizhuanqian:
                fragment.homePresenter.selectTab(2);
                break;
            case R.id.tv_moredynamic_homedynamic:
                // Same login gate as the message icon: without a registered state the login screen
                // opens instead.
                if (UserPrefs.getRegisterState(fragment.getBaseActivity())) {
                    fragment.startActivity(DynamicMoreActivity.newIntent(fragment.getBaseActivity()));
                } else {
                    fragment.startActivity(LoginActivity.createIntent(fragment.getBaseActivity()));
                }

                break;
            case R.id.tv_login_look:
                fragment.startActivity(LoginActivity.createIntent(fragment.getBaseActivity()));
                break;
            case R.id.tv_load_more:
                // Revealing the rest of the dynamic list is one-way here; nothing in this listener
                // hides the list again or shows the load-more link.
                fragment.loadMoreView.setVisibility(View.GONE);
                fragment.dynamicListView.setSlide(true);
                break;
            // Casting to MainActivity requires the fragment to be hosted there, else
            // ClassCastException; indexes 1 and 3 are the main activity's tabs, separate from the
            // presenter's analyst tab indexes.
            case R.id.iv_quotation:
                ((MainActivity) fragment.getBaseActivity()).selectTab(1);
                break;
            case R.id.iv_FreeAskShares_home:
                // The slide animation call follows the launch so it applies to the screen just
                // started.
                fragment.getBaseActivity().startActivity(FreeAskSharesActivity.newIntent(fragment.getBaseActivity()));
                fragment.applyLeftSlideAnimation();
                break;
            case R.id.iv_subscribe:
                fragment.getBaseActivity().startActivity(SubscribeActivity.getStartIntent(fragment.getBaseActivity()));
                break;
            case R.id.iv_find_interest:
                fragment.getBaseActivity().startActivity(FindInterestActivity.newIntent(fragment.getBaseActivity()));
                fragment.applyLeftSlideAnimation();
                break;
            // Like the quotation icon, this relies on the host being MainActivity and switches it
            // to tab index 3.
            case R.id.iv_popular_opinion:
                ((MainActivity) fragment.getBaseActivity()).selectTab(3);
                break;
            case R.id.ll_master_more:
                fragment.getBaseActivity().startActivity(MasterManipulatorActivity.getStartIntent(fragment.getBaseActivity()));
                break;
        }
    }
}
