/*
 * Routes every tap on the personal-center screen by view id to the matching activity. Most entries
 * check UserPrefs.getRegisterState first and open LoginActivity instead when it is false, then
 * call the fragment's applyLeftSlideAnimation after either start. The login, register and username
 * entries open their screens with no check. Invite calls share on the host MainActivity, and
 * contact and settings start through the fragment itself.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.view.activity.ContactUsActivity;
import com.talnovio.lizijinfu_project.view.activity.LoginActivity;
import com.talnovio.lizijinfu_project.view.activity.MainActivity;
import com.talnovio.lizijinfu_project.view.activity.MineAskSharesActivity;
import com.talnovio.lizijinfu_project.view.activity.MineAttentionActivity;
import com.talnovio.lizijinfu_project.view.activity.MyCombinationActivity;
import com.talnovio.lizijinfu_project.view.activity.MyFavoriteActivity;
import com.talnovio.lizijinfu_project.view.activity.MyMessageActivity;
import com.talnovio.lizijinfu_project.view.activity.MyReferenceActivity;
import com.talnovio.lizijinfu_project.view.activity.PersonalCenterActivity;
import com.talnovio.lizijinfu_project.view.activity.RegisterActivity;
import com.talnovio.lizijinfu_project.view.activity.SettingsActivity;

/**
 * 点击跳转监听事件
 */
class MineClickListener implements View.OnClickListener{
    final MineFragment fragment;

    MineClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The avatar opens the personal center when logged in and the login screen otherwise,
            // and the slide animation runs in both cases.
            case R.id.igtx_mine:
                //头像
                if (UserPrefs.getRegisterState(fragment.getBaseActivity())) {//登录
                    // This fixed toast label appears just before the personal center opens.
                    ToastUtils.showLongToast(fragment.getBaseActivity(), "个人信息");
                    fragment.getBaseActivity().startActivity(PersonalCenterActivity.getStartIntent(fragment.getBaseActivity()));
                } else {//未登录
                    fragment.getBaseActivity().startActivity(LoginActivity.createIntent(fragment.getBaseActivity()));
                }
                fragment.applyLeftSlideAnimation();
                break;
            // Login opens directly, with no state check and no slide animation.
            case R.id.tv_enter_login:
                //登录
                fragment.getBaseActivity().startActivity(LoginActivity.createIntent(fragment.getBaseActivity()));
                break;
            // Register opens through RegisterActivity.getStartIntent, also with no state check or
            // animation.
            case R.id.tv_enter_register:
                //注册
                fragment.getBaseActivity().startActivity(RegisterActivity.getStartIntent(fragment.getBaseActivity()));
                break;
            // The user name opens the personal center without a state check and without the slide
            // animation.
            case R.id.tv_username:
                //用户名
                fragment.getBaseActivity().startActivity(PersonalCenterActivity.getStartIntent(fragment.getBaseActivity()));

                break;
            case R.id.rl_message:
                //消息
                if (UserPrefs.getRegisterState(fragment.getBaseActivity())) {//登录
                    fragment.getBaseActivity().startActivity(MyMessageActivity.createIntent(fragment.getBaseActivity()));
                } else {//未登录
                    fragment.getBaseActivity().startActivity(LoginActivity.createIntent(fragment.getBaseActivity()));
                }
                fragment.applyLeftSlideAnimation();
                break;

            case R.id.tv_my_concern:
                //__________________“我的”热点________________//

                //我的关注
                if (UserPrefs.getRegisterState(fragment.getBaseActivity())) {//登录
                    fragment.getBaseActivity().startActivity(MineAttentionActivity.getStartIntent(fragment.getBaseActivity()));
                } else {//未登录
                    fragment.getBaseActivity().startActivity(LoginActivity.createIntent(fragment.getBaseActivity()));
                }
                fragment.applyLeftSlideAnimation();
                break;


            case R.id.tv_my_ask_stock:
                //我的问股
                if (UserPrefs.getRegisterState(fragment.getBaseActivity())) {//登录
                    fragment.getBaseActivity().startActivity(MineAskSharesActivity.getStartIntent(fragment.getBaseActivity()));
                } else {//未登录
                    fragment.getBaseActivity().startActivity(LoginActivity.createIntent(fragment.getBaseActivity()));
                }
                fragment.applyLeftSlideAnimation();
                break;



            // The reference entry uses the same login check but, unlike the other gated entries,
            // calls no slide animation afterwards.
            case R.id.tv_my_reference:
                //我的茶馆
                if (UserPrefs.getRegisterState(fragment.getBaseActivity())) {//登录
                    fragment.getBaseActivity().startActivity(MyReferenceActivity.getStartIntent(fragment.getBaseActivity()));
                } else {//未登录
                    fragment.getBaseActivity().startActivity(LoginActivity.createIntent(fragment.getBaseActivity()));
                }
                break;

            case R.id.tv_my_combination:
                //我的组合
                if (UserPrefs.getRegisterState(fragment.getBaseActivity())) {//登录
                    fragment.getBaseActivity().startActivity(MyCombinationActivity.createIntent(fragment.getBaseActivity()));
                } else {//未登录
                    fragment.getBaseActivity().startActivity(LoginActivity.createIntent(fragment.getBaseActivity()));
                }
                fragment.applyLeftSlideAnimation();
                break;

            case R.id.ll_my_collection:
                //我的收藏
                if (UserPrefs.getRegisterState(fragment.getBaseActivity())) {//登录
                    fragment.getBaseActivity().startActivity(MyFavoriteActivity.createIntent(fragment.getBaseActivity()));
                } else {//未登录
                    fragment.getBaseActivity().startActivity(LoginActivity.createIntent(fragment.getBaseActivity()));
                }
                fragment.applyLeftSlideAnimation();
                break;

            // This casts the base activity to MainActivity, so the fragment must be hosted by
            // MainActivity for invite to work; any other host throws ClassCastException.
            case R.id.ll_invite_friends:
                //邀请有礼
                ((MainActivity) fragment.getBaseActivity()).share();
                break;
            // Contact us needs no login and starts through the fragment rather than the base
            // activity.
            case R.id.ll_contact_us:
                //联系我们
                fragment.startActivity(ContactUsActivity.newIntent(fragment.getBaseActivity()));
                break;
            // Settings is built as an explicit Intent on getActivity rather than through a factory
            // method on the activity class.
            case R.id.ll_setting:
                //设置中心
                fragment.startActivity(new Intent(fragment.getActivity(), SettingsActivity.class));
                break;
            // Ids not listed above are ignored.
            default:
                break;
        }
    }
}
