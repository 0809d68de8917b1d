/*
 * First registration step: the user enters a phone number and a code, and this fragment is the
 * DialogView that LoginPresenter reports back to. showLoading disables the get-code button and
 * starts a one-second countdown task, hideLoading and dismissDialog show and hide the phone error
 * tip, and showDialog hands the returned values to RegisterActivity and switches to
 * RegisterTwoFragment. onDestroyView cancels the countdown.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.callback.ui.RecordView;
import com.talnovio.lizijinfu_project.contract.DialogView;
import com.talnovio.lizijinfu_project.presenter.LoginPresenter;
import com.talnovio.lizijinfu_project.view.activity.RegisterActivity;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 注册界面获取验证码主类
 */
@ContentView(R.layout.fragment_registerone)
public class RegisterOneFragment extends BaseFragment implements DialogView {

    @ViewInject(R.id.setphone_enrollingone)
    EditText phoneEdit;

    @ViewInject(R.id.ed_setcode_enrolingone)
    private EditText codeEdit;

    @ViewInject(R.id.tv_correctphone_enrollingone)
    private TextView correctPhoneTip; //手机错误

    @ViewInject(R.id.getcode_enrolingone)
    TextView getCodeButton; //获取验证码按钮

    private LoadingDialog progressDialog; //加载框

    RecordView presenter; //登陆页面Presenter

    /**
     * Posts countdownTask after a delay; onDestroyView removes pending posts so none run once the
     * view is gone.
     */
    Handler mHandler = new Handler();

    /**
     * Seconds left, set back to 30 by resetCountdown and onDestroyView.
     */
    int time = 30; //倒计时


    public RegisterOneFragment() {
    } //用户注册第一步

    @Override
    public void initView() {
        presenter = new LoginPresenter(getBaseActivity(), this);
        progressDialog = new LoadingDialog(getBaseActivity());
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
        getCodeButton.setOnClickListener(new RegisterSubmitClickListener(this));
    }


    /**
     * Bound by xUtils to the view whose id is in the annotation; the soft keyboard is toggled
     * before the phone and code texts go to the presenter.
     */
    @Event(2131493453)
    private void nextButton(View view) {
        KeyboardUtils.toggleSoftInput(getBaseActivity());
        presenter.setSource(phoneEdit.getText().toString(), codeEdit.getText().toString());
    }

    Runnable countdownTask = new RegisterCountdownRunnable(this);

    @Override
    public void showLoading() {
        getCodeButton.setEnabled(false);
        // The task first runs one second later; the button stays disabled until resetCountdown
        // turns it back on.
        mHandler.postDelayed(countdownTask, 1000);
    }

    /**
     * 重置倒计时
     */
    final void resetCountdown() {
        getCodeButton.setEnabled(true);
        getCodeButton.setText(R.string.getcode);
        time = 30;
    }

    @Override
    public void hideLoading() {
        correctPhoneTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissDialog() {
        // Hides the phone error tip shown by hideLoading.
        correctPhoneTip.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(String data, String data2) {
        // data becomes the activity's token and data2 its password, which RegisterTwoFragment
        // reads back in initView; the phone is taken from the field at this moment.
        RegisterActivity activity = (RegisterActivity) getBaseActivity();
        activity.setToken(data);
        activity.setPassword(data2);
        activity.setPhone(phoneEdit.getText().toString());
        activity.switchFragment(new RegisterTwoFragment());
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        return progressDialog;
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacks(countdownTask);
        time = 30;
        super.onDestroyView();
    }
}
