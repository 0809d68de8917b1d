/*
 * Runs a two-step password reset inside one fragment container, starting with
 * ForgotPasswordOneFragment and tracking the visible step in step. switchFragment alternates
 * between step 1 and 2 and picks the slide direction from the current step. Back on step 1
 * finishes the activity; on step 2 it returns to the first fragment. The phone and code fields
 * hold values that the step fragments can set and read across the swap.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v4.app.Fragment;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.util.ActivityStack;
import com.talnovio.lizijinfu_project.view.fragment.ForgotPasswordOneFragment;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_forgot_password)
public class ForgotPasswordActivity extends BaseActivity {

    private String phone = null;
    private String code = null;

    /**
     * Set to 1 in initView, then flipped between 1 and 2 by each switchFragment call.
     */
    int step ;

    @Override
    public void initView() {
        addFragmentToContainer(R.id.fl_forgot_password,new ForgotPasswordOneFragment());
        step = 1;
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
        findViewById(R.id.ll_back).setOnClickListener(new ForgotPasswordNextClickListener(this));
    }

    @Override
    public void onBackPressed() {
        if (step == 1){
            ActivityStack.getInstance().finishCurrentActivity();
            applyRightSlideAnimation();
        }else {
            // Since step is 2 here, switchFragment uses the right-slide animations and resets step
            // to 1.
            switchFragment(new ForgotPasswordOneFragment());
        }
    }

    /**
     * The direction depends only on step, not on the fragment passed in: on step 1 it always
     * slides left and moves to step 2, otherwise it slides right and returns to step 1.
     */
    public void switchFragment(Fragment fragment){
        if (step == 1){
            beginFragmentTransaction()
                    .setCustomAnimations(R.anim.push_left_in,R.anim.push_left_out)
                    .replace(R.id.fl_forgot_password,fragment)
                    .commit();
            step = 2;
        }else {
            beginFragmentTransaction()
                    .setCustomAnimations(R.anim.push_right_in,R.anim.push_right_out)
                    .replace(R.id.fl_forgot_password,fragment)
                    .commit();
            step = 1;
        }

    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
