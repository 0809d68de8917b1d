/*
 * Hosts a two-step registration flow in the fl_enrolling container and tracks the shown step in
 * currentStep. switchFragment swaps the fragment and flips the step between 1 and 2, and it picks
 * the slide direction from the step it is leaving. onBackPressed uses the same step to decide
 * whether to close the screen or go back to step one. The token, phone and password are kept here,
 * with getters and setters for code that holds this activity.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.util.ActivityStack;
import com.talnovio.lizijinfu_project.view.fragment.RegisterOneFragment;

import org.xutils.view.annotation.ContentView;

/**
 * 注册界面的二级Activity
 */
@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity {

    /**
     * These three stay null until their setters are called.
     */
    private String token = null; //获取验证码所需的Token
    private String password = null; //密码
    private String phone = null; //手机号码
    /**
     * 当前所在步骤
     */
    int currentStep;

    @Override
    public void initView() {
        addFragmentToContainer(R.id.fl_enrolling, new RegisterOneFragment());
        // Step 1 matches the RegisterOneFragment added just above.
        currentStep = 1;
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
        findViewById(R.id.ll_back).setOnClickListener(new RegisterNextClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // At step 2, switchFragment is called while currentStep is 2, so it slides in from the
        // right and resets the step to 1.
        if (currentStep == 1) {
            //在第一步时关闭注册页面，否则返回第一步
            ActivityStack.getInstance().finishCurrentActivity();
            applyRightSlideAnimation();
        } else {
            switchFragment(new RegisterOneFragment());
        }
    }

    /**
     * The direction depends only on currentStep and not on the fragment passed in. Going from 1
     * uses the left push animations and sets 2; going from 2 uses the right push animations and
     * sets 1.
     */
    public void switchFragment(Fragment fragment) {
        if (currentStep == 1) {
            beginFragmentTransaction().setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out).replace(R.id.fl_enrolling, fragment)
                    .commit();
            currentStep = 2;
        } else {
            beginFragmentTransaction().setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out).replace(R.id.fl_enrolling, fragment)
                    .commit();
            currentStep = 1;
        }
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
