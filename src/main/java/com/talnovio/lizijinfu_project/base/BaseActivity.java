/*
 * Gives each subclass screen a shared startup and teardown. onCreate injects views, pushes the
 * activity onto ActivityStack, runs the three init hooks, reads the current network state and
 * registers an ActivityNetStateListener. The netConnected flag is shared with that listener, which
 * calls onNetworkConnected or onNetworkDisconnected only when the flag flips. The listener is
 * removed in onPause and added again in onResume. Starting and leaving screens are paired with
 * slide animations, and helpers wrap toasts and support-library fragment transactions.
 */
package com.talnovio.lizijinfu_project.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.utils.NetworkUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.common.NetStateReceiver;
import com.talnovio.lizijinfu_project.util.ActivityStack;

import org.xutils.x;

/**
 * 基础的Activity，主要执行一些初始化工作
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 类对象获取FragmentManager
     */
    private FragmentManager fragmentManager;
    /**
     * 当前是否处于网络连接状态
     */
    boolean netConnected;
    /**
     * Created in onCreate, which runs before onResume first adds it; onPause and onResume remove
     * and add this same instance. The package-private netConnected above is read and written by
     * ActivityNetStateListener.
     */
    protected NetStateReceiver.NetStateListener netStateListener = null;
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
     * 注入视图、加入Activity栈，并完成初始化和网络监听
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // xUtils view injection runs before initView, so the init hooks can use the injected
        // views.
        x.view().inject(this);

        ActivityStack.getInstance().push(this);
        // The hooks run in this fixed order and before the first network callback, so
        // onNetworkConnected and onNetworkDisconnected can rely on what they set up.
        initView();
        initData();
        initListener();
    // The real state is read before the listener is registered, so the listener compares later
    // events against it and not against the default false. Example: if the device is online at
    // start, a later onConnected event is ignored.
    checkNetwork();
            registerNetStateListener();
    }

    /************网络监听************/

    private void registerNetStateListener() {
        netStateListener = new ActivityNetStateListener(this);
        NetStateReceiver.addListener(netStateListener);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        // The listener is removed before super.onPause, so no network callbacks reach this
        // activity while it is paused.
        NetStateReceiver.removeListener(netStateListener);

        super.onPause();
    }

    @Override
    protected void onResume() {
        // Needs the listener created in onCreate; before that it would still be null.
        NetStateReceiver.addListener(netStateListener);

        super.onResume();
    }



    private void checkNetwork() {
        // isConnected gives no network type, so 0 is passed as the type for this first check.
        if (NetworkUtils.isConnected(this)) {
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



    /************跳转动画************/

    @Override
    public void startActivity(Intent intent) {
        // overridePendingTransition applies to the transition just requested, so it must come
        // after super.startActivity.
        super.startActivity(intent);
        applyLeftSlideAnimation();
    }

    public void finishWithAnimation() {
        ActivityStack.getInstance().finishActivity(this);
        // The right-slide animation is set after the activity is handed to ActivityStack, so it
        // applies to the transition that follows.
        applyRightSlideAnimation();
    }

    protected void showToast(CharSequence msg) {
        // Null or empty messages show nothing. The application context keeps the toast independent
        // of this activity.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showToastById(int id) {
        // -1 means no message. Any other id goes through getString, which throws if the id is not
        // a string resource.
        if (id != -1) {
            showToast(getString(id));
        }
    }


    public void applyRightSlideAnimation() {
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public void applyLeftSlideAnimation() {
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /************销毁************/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so an activity that already went through finishWithAnimation is
        // handed to ActivityStack a second time.
        ActivityStack.getInstance().finishActivity(this);
        applyRightSlideAnimation();
    }


    /************Fragment处理************/
    /**
     * 获取FragmentManager实例
     */
    public FragmentManager getFragmentManagerInstance() {
        // The support FragmentManager is looked up once and cached for later calls.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        return fragmentManager;
    }

    /**
     * 开始一个Fragment事务
     */
    public FragmentTransaction beginFragmentTransaction() {
        // Each call starts a new transaction that the caller must commit.
        return  getFragmentManagerInstance().beginTransaction();
    }

    /**
     * 替换一个Fragment
     */
    public void replaceFragment(int id, BaseFragment fragment) {
        // No back-stack entry is added, so Back does not bring the replaced fragment back.
        replaceFragmentWithBackStack(id, fragment, false);
    }

    /**
     * 替换一个Fragment，并且加入Back栈
     */
    public void replaceFragmentWithBackStack(int id, BaseFragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = beginFragmentTransaction();
        transaction.replace(id, fragment);
        if (addToBackStack) {
            // A null name adds an unnamed back-stack entry, so Back undoes this replace.
            transaction.addToBackStack(null);
        }
        // commit schedules the transaction to run later on the main thread. It throws if called
        // after the activity's state has been saved.
        transaction.commit();
    }

    /**
     * 添加一个Fragment到指定容器
     */
    public void addFragmentToContainer(int id, Fragment fragment) {
        FragmentTransaction transaction = beginFragmentTransaction();
        transaction.add(id, fragment);
        transaction.commit();
    }

    /**
     * 移除一个Fragment
     */
    public void addFragment(Fragment fragment) {
        // The transaction only removes the given fragment; nothing is added.
        FragmentTransaction transaction = beginFragmentTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    /**
     * 显示某个Fragment
     */
    public void showFragment(Fragment fragment) {
        // A transaction is committed only when the fragment is hidden, so calling this on a
        // visible fragment does nothing.
        if (fragment.isHidden()) {
            FragmentTransaction transaction = beginFragmentTransaction();
            transaction.show(fragment);
            transaction.commit();
        }
    }

    /**
     * 隐藏某个Fragment
     */
    public void hideFragment(Fragment fragment) {
        // A transaction is committed only when the fragment is visible, so hiding it twice creates
        // no second transaction.
        if (!fragment.isHidden()) {
            FragmentTransaction transaction = beginFragmentTransaction();
            transaction.hide(fragment);
            transaction.commit();
        }
    }

}
