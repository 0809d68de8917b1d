/*
 * Shows the user's own page and fills its header from the stored login state, once when the view
 * is built and again whenever a UserProfile event of type PI arrives on the EventBus. initView
 * registers for events and onDestroy unregisters, so the handler can run at any time between the
 * two. Every clickable entry is wired in initListener to one shared MineClickListener. Avatars
 * load through ImageLoader with the options field, which falls back to the default person image.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.SizeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseViewPagerFragment;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.model.UserProfile;
import com.talnovio.lizijinfu_project.user.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的界面主类
 */
@ContentView(R.layout.fragment_mine)
public class MineFragment extends BaseViewPagerFragment {


    @ViewInject(R.id.tv_enter_login)
    private TextView tvEnterLogin;

    @ViewInject(R.id.tv_enter_register)
    private TextView tvEnterRegister;

    @ViewInject(R.id.tv_username)
    private TextView tvUsername;

    @ViewInject(R.id.igtx_mine)
    private ImageView ivMineAvatar; //用户头像

    @ViewInject(R.id.rl_message)
    private RelativeLayout rlMessage; //消息

    @ViewInject(R.id.tv_my_combination)
    private TextView tvMyCombination; //我的组合

    @ViewInject(R.id.tv_my_reference)
    private TextView tvMyReference; //我的引用

    @ViewInject(R.id.ll_my_collection)
    private LinearLayout llMyCollection; //我的收藏

    @ViewInject(R.id.ll_setting)
    private LinearLayout llSetting; //设置

    @ViewInject(R.id.tv_my_concern)
    private TextView tvMyConcern;

    @ViewInject(R.id.tv_my_ask_stock)
    private TextView tvMyAskStock;

    @ViewInject(R.id.ll_invite_friends)
    private LinearLayout llInviteFriends; //邀请好友

    @ViewInject(R.id.ll_contact_us)
    private LinearLayout llContactUs; //联系我们

    /**
     * Caches avatars in memory and on disk; the default person image shows while loading, on
     * failure and for an empty URI, so a logged-in user without a head URL still gets a picture.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnFail(R.drawable.person_image)
            .showImageForEmptyUri(R.drawable.person_image)
            .showImageOnLoading(R.drawable.person_image)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .displayer(new ImageDisplayer(0))
            .build();

    /**
     * One instance serves all thirteen clickable views set in initListener.
     */
    private View.OnClickListener onClickListener = new MineClickListener(this);

    public MineFragment() {
    }

    @Override
    public void initView() {
        // Registered here and released in onDestroy; non-sticky events posted before this point
        // are not received.
        EventBus.getDefault().register(this);
        //缩放顶部图片
        Drawable drawable = tvMyAskStock.getCompoundDrawables()[1];
        // getCompoundDrawables index 1 is the top drawable; setCompoundDrawables draws it with the
        // bounds set here, so the icon comes out 34 by 34 dp whatever its intrinsic size.
        drawable.setBounds(0, 0, SizeUtils.dp2px(getActivity(), 34), SizeUtils.dp2px(getActivity(), 34));
        tvMyAskStock.setCompoundDrawables(null, drawable, null, null);

        // Only the logged-in case is handled here; when logged out, the login and register entries
        // keep the visibility the layout gives them.
        if (UserPrefs.getRegisterState(getBaseActivity())) {
            tvUsername.setVisibility(View.VISIBLE);
            tvUsername.setText(UserPrefs.getName(getBaseActivity()));
            tvEnterLogin.setVisibility(View.GONE);
            tvEnterRegister.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(UserPrefs.getHead(getBaseActivity()), ivMineAvatar, options);
        }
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
        tvEnterLogin.setOnClickListener(onClickListener);
        tvEnterRegister.setOnClickListener(onClickListener);
        ivMineAvatar.setOnClickListener(onClickListener);
        tvUsername.setOnClickListener(onClickListener);
        llMyCollection.setOnClickListener(onClickListener);
        rlMessage.setOnClickListener(onClickListener);
        tvMyCombination.setOnClickListener(onClickListener);
        tvMyConcern.setOnClickListener(onClickListener);
        tvMyAskStock.setOnClickListener(onClickListener);
        tvMyReference.setOnClickListener(onClickListener);
        llSetting.setOnClickListener(onClickListener);
        llInviteFriends.setOnClickListener(onClickListener);
        llContactUs.setOnClickListener(onClickListener);
    }

    /**
     * Reacts only to events of type PI and re-reads login state, name and head from UserPrefs
     * rather than from the event; other types leave the header untouched.
     */
    @Subscribe
    public void onEvent(UserProfile userProfile) {
        if (userProfile.getType().equals("PI")) {
            if (UserPrefs.getRegisterState(getBaseActivity())) {
                tvEnterLogin.setVisibility(View.GONE);
                tvEnterRegister.setVisibility(View.GONE);
                tvUsername.setVisibility(View.VISIBLE);
                tvUsername.setText(UserPrefs.getName(getBaseActivity()));
                ImageLoader.getInstance().displayImage(UserPrefs.getHead(getBaseActivity()), ivMineAvatar, options);
            } else {
                tvEnterRegister.setVisibility(View.VISIBLE);
                tvEnterLogin.setVisibility(View.VISIBLE);
                tvUsername.setVisibility(View.GONE);
                tvUsername.setText("");
                ivMineAvatar.setImageResource(R.drawable.person_image);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

}
