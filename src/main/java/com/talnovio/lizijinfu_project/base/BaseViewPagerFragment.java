/*
 * Adapts the fragment setup to LazyViewPager's deferred lifecycle. onCreateView only saves the
 * inflater and container; onCreateViewLazy later uses them to inject the root view, pass it to
 * setContentView, run the three init hooks, read the network state and register a
 * ViewPagerFragmentNetStateListener. The netConnected flag is shared with that listener, so
 * subclass network callbacks fire only on changes. The listener is removed in onPauseLazy and
 * added again in onResumeLazy. The cached host BaseActivity supplies the slide animations.
 */
package com.talnovio.lizijinfu_project.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.utils.NetworkUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.common.LazyViewPager;
import com.talnovio.lizijinfu_project.common.NetStateReceiver;

import org.xutils.x;

/**
 * ViewPager中懒加载Fragment的基础类
 */
public abstract class BaseViewPagerFragment extends LazyViewPager {

    /**
     * 所属的Activity
     */
    private BaseActivity activity;


    /************初始化************/


    /**
     * 初始化view，获取view的实例
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听器
     */
    public abstract void initListener();

    /**
     * Replaced by a new injection each time onCreateViewLazy runs.
     */
    private View rootView;



    /************网络监听************/

    protected NetStateReceiver.NetStateListener netStateListener = null;
    /**
     * Package-private so that ViewPagerFragmentNetStateListener can read and change it.
     */
    boolean netConnected;
    /**
     * Saved because onCreateViewLazy receives only the state bundle. Neither field is cleared
     * afterwards.
     */
    private LayoutInflater inflater;
    private ViewGroup container;

    /************初始化************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateViewLazy reads these two fields, so they must be stored before it runs.
        this.inflater = inflater;
        this.container = container;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 当viewpager里面的Fragment被创建的时候调用此方法
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {

        // The superclass step runs before this fragment injects and sets its own content view.
        super.onCreateViewLazy(savedInstanceState);

        rootView = x.view().inject(this, inflater, container);
        // The injected view is passed to LazyViewPager's setContentView instead of being returned
        // from onCreateView.
        setContentView(rootView);

        initView();
        initData();
        initListener();

        // The state is read before registration, so later events are compared against the real
        // starting state.
        checkNetwork();
        registerNetStateListener();

    }

    @Override
    protected void onFragmentStartLazy() {
        // Adds nothing beyond the superclass call.
        super.onFragmentStartLazy();
    }


    private void registerNetStateListener() {
        netStateListener = new ViewPagerFragmentNetStateListener(this);
        NetStateReceiver.addListener(netStateListener);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPauseLazy() {
        // Removal comes before the superclass pause step, so no network callbacks arrive during
        // the lazy pause.
        NetStateReceiver.removeListener(netStateListener);

        super.onPauseLazy();
    }

    @Override
    public void onResumeLazy() {
        // Re-adds the listener instance created in onCreateViewLazy.
        NetStateReceiver.addListener(netStateListener);

        super.onResumeLazy();
    }


    /************跳转动画************/
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The animation is set on the host activity right after the start, so it applies to that
        // transition.
        applyLeftSlideAnimation();
    }

    private void checkNetwork() {
        // The host activity is used as the context, so the fragment must already be attached.
        if (NetworkUtils.isConnected(getBaseActivity())) {
            onNetworkConnected(0);
            netConnected = true;
        } else {
            onNetworkDisconnected();
            netConnected = false;
        }
    }

    /**
     * 当网络连接时调用
     * @param type 网络类型
     */
    protected abstract void onNetworkConnected(int type);

    /**
     * 当网络断开时调用
     */
    protected abstract void onNetworkDisconnected();



    /**
     * 获取Fragment所属的Activity
     * @return BaseActivity
     */
    public BaseActivity getBaseActivity() {
        if (activity == null) {
            // A null result from getActivity is looked up again on the next call. A host that is
            // not a BaseActivity makes the cast throw.
            activity = (BaseActivity) getActivity();
        }
        return activity;
    }



    /************页面跳转动画************/

    /**
     * 从右向左滑动入场的效果
     */
    public void applyLeftSlideAnimation() {
        // Needs an attached host, since it goes through getBaseActivity.
        getBaseActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 从左向右滑动退场的效果
     */
    public void applyRightSlideAnimation() {
        getBaseActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }


}
