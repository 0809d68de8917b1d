/*
 * Provides the shared fragment setup. The first onCreateView injects and keeps a root view, runs
 * the three init hooks, reads the current network state and registers a FragmentNetStateListener;
 * later calls return the kept view. The netConnected flag is shared with that listener, so
 * subclass network callbacks fire only on changes. The listener is removed in onPause and added
 * again in onResume. The host activity is cast to BaseActivity, cached, and supplies the slide
 * animations.
 */
package com.talnovio.lizijinfu_project.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.utils.NetworkUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.common.NetStateReceiver;

import org.xutils.x;

/**
 * BaseFragment 基础的Fragment
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 虚拟根view
     */
    private View rootView;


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
     * 用于获取Fragment的布局
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //当rootView不为空的时候，说明这个BaseFragment已经存在
        if (rootView != null) {
            //检查是否有父view，并且从父布局里删除rootView
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // A view can have only one parent, so the kept root view is detached from its old
            // container before it is returned again.
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // This branch runs only on first creation, so the init hooks and listener registration
            // run once per fragment instance, not once per view creation.
            rootView = x.view().inject(this, inflater, container);
            initView();
            initData();
            initListener();

            // The state is read before registration, so the listener starts from the real
            // connection state.
            checkNetwork();
            registerNetStateListener();
        }
        return rootView;
    }

    /************网络监听************/

    protected NetStateReceiver.NetStateListener netStateListener = null;
    /**
     * Package-private so that FragmentNetStateListener can read and change it.
     */
    boolean netConnected;

    private void registerNetStateListener() {
        netStateListener = new FragmentNetStateListener(this);
        NetStateReceiver.addListener(netStateListener);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPause() {
        // The listener is removed before super.onPause, so a paused fragment gets no network
        // callbacks.
        NetStateReceiver.removeListener(netStateListener);

        super.onPause();
    }

    @Override
    public void onResume() {
        // onResume comes after onCreateView in the fragment lifecycle, so the listener already
        // exists here.
        NetStateReceiver.addListener(netStateListener);

        super.onResume();
    }


    /************跳转动画************/
    @Override
    public void startActivity(Intent intent) {
        // The animation is set on the host activity right after the start, so it applies to that
        // transition.
        super.startActivity(intent);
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
     * 检查Fragment是否已添加且未在移除中
     * @return boolean 结果
     */
    private boolean isFragmentActive() {
        // True only while the fragment is attached to an activity and not being removed.
        return isAdded() && !isRemoving();
    }

    /**
     * 获取Fragment所属的Activity
     * @return BaseActivity
     */
    public BaseActivity getBaseActivity() {
        // getActivity returns null before attach, and a null result is looked up again on the next
        // call. A host that is not a BaseActivity makes the cast throw.
        if (activity == null) {
            activity = (BaseActivity) getActivity();
        }
        return activity;
    }


    /************页面跳转动画************/

    /**
     * 从右向左滑动入场的效果
     */
    public void applyLeftSlideAnimation() {
        // Both animation helpers need an attached host, since they go through getBaseActivity.
        getBaseActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 从左向右滑动退场的效果
     */
    public void applyRightSlideAnimation() {
        getBaseActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }


}
