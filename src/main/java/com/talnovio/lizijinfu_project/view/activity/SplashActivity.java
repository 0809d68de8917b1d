/*
 * Provides a splash screen that waits for a set number of callbacks before posting jumpTask. size
 * starts at 1 and grows by one when the user is registered and by one when the stored machine code
 * is the text "null". Each hideLoading raises index, and jumpTask is posted once index reaches
 * size. When the network is lost, jumpTask is posted after 1000 ms whatever the count; when it is
 * connected, the presenter's pausePlayback is called.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.callback.ui.ExitDialogView;
import com.talnovio.lizijinfu_project.contract.BaseLoadingView;
import com.talnovio.lizijinfu_project.presenter.UserPresenter;

import org.xutils.view.annotation.ContentView;

/**
 * 开机界面
 */
@ContentView(R.layout.activity_splash)
public class SplashActivity extends BaseActivity implements BaseLoadingView {

    private ExitDialogView presenter;
    private Runnable jumpTask = new SplashJumpRunnable(this); //开机界面跳转任务
    private Handler handler = new Handler();
    /**
     * For example, a registered user with machine code "null" gives a size of 3, so the third
     * hideLoading starts the jump.
     */
    private int index = 0; //已完成的回调数量
    private int size = 1; //需要等待的回调数量，默认1个
    private View preloadView = null; //预加载View

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏导航栏
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        presenter = new UserPresenter(this, this);
        preloadViews();
        if (UserPrefs.getRegisterState(this)){ //用户是否登陆注册过
            size++;
        }
        //用户是否没有机器码
        if(UserPrefs.getMachineCode(this).equals("null")){
            size++;
        }
    }

    /**
     * 预加载相应页面内容
     */
    protected void preloadViews(){
        // Each inflate replaces the one before, so only the fragment_market view is kept; the
        // guard makes this happen once per instance.
        if(preloadView == null){
            preloadView = View.inflate(this, R.layout.activity_main, null);
            preloadView = View.inflate(this, R.layout.fragment_home, null);
            preloadView = View.inflate(this, R.layout.fragment_mine, null);
            preloadView = View.inflate(this, R.layout.fragment_thelive, null);
            preloadView = View.inflate(this, R.layout.fragment_headline, null);
            preloadView = View.inflate(this, R.layout.fragment_market, null);
        }
    }

    @Override
    protected void onNetworkConnected(int type) {
        presenter.pausePlayback();
    }

    @Override
    protected void onNetworkDisconnected() {
        ToastUtils.showLongToast(this, "网络连接失败，请检查网络");
        // The 1000 ms delay lets the toast show before the jump, without waiting for the callback
        // count.
        handler.postDelayed(jumpTask, 1000);
    }

    @Override
    public void initData() {

    }

    @Override
    public void hideLoading() {
        index++;
        if (index >= size) {
            // A delay of 0 still runs jumpTask on a later pass of the main loop, not inside this
            // call.
            handler.postDelayed(jumpTask, 0);
        }
    }

    @Override
    public void initListener() {

    }
}
