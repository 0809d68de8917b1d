/*
 * First step of a password reset, where the user enters a phone number and a verification code.
 * The get-code listener and nextButton call into a ResetPasswordPresenter, which answers through
 * the RetryLoadingView methods. showLoading disables the get-code button and schedules
 * countdownTask on mHandler. hideLoading and showError show or hide the correct-phone notice.
 * hideError stores the phone and code on ForgotPasswordActivity, stops the countdown and switches
 * to ForgotPasswordTwoFragment.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.contract.RetryLoadingView;
import com.talnovio.lizijinfu_project.callback.ui.DownloadView;
import com.talnovio.lizijinfu_project.presenter.ResetPasswordPresenter;
import com.talnovio.lizijinfu_project.view.activity.ForgotPasswordActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_forget_password_one)
public class ForgotPasswordOneFragment extends BaseFragment implements RetryLoadingView
{
    @ViewInject(R.id.ed_set_phone)
    EditText phoneInput;
    @ViewInject(R.id.tv_get_code)
    TextView getCodeButton;
    @ViewInject(R.id.tv_correct_phone)
    private TextView correctPhoneView;
    @ViewInject(R.id.ed_set_code)
    private EditText codeInput;

    DownloadView presenter;

    @Override
    public void initView()
    {
        presenter = new ResetPasswordPresenter(getBaseActivity(),this);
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
    public void initListener()
    {
        //设置获取验证码监听
        getCodeButton.setOnClickListener(new ForgotPasswordNextClickListener(this));
    }


    @Event(R.id.tv_nextstep)
    private void nextButton(View v)
    {
        //暂时关闭软键盘
        KeyboardUtils.toggleSoftInput(getBaseActivity());
        // The raw text of both fields is passed as typed, with no trimming or checks here.
        presenter.setRecordPath(phoneInput.getText().toString(),codeInput.getText().toString());
    }

    /**
     * Handler() with no arguments binds to the looper of the thread that creates this fragment,
     * which is where countdownTask runs.
     */
    Handler mHandler = new Handler();
    /**
     * Seconds left in the countdown. It starts at 30, and resetGetCodeButton sets it back to 30 so
     * the next countdown starts over.
     */
    int time = 30;
    private Runnable countdownTask = new ForgotPasswordCountdown(this);

    @Override
    public void showLoading() {
        getCodeButton.setEnabled(false);
        // Only the first tick is scheduled here, 1000 ms after the button is disabled; any later
        // ticks come from ForgotPasswordCountdown.
        mHandler.postDelayed(countdownTask,1000L);
    }

    final void resetGetCodeButton()
    {
        // Re-enables the button, restores its text and resets time, undoing what showLoading and
        // the countdown changed.
        getCodeButton.setEnabled(true);
        getCodeButton.setText(R.string.getcode);
        time=30;
    }

    @Override
    public void hideLoading() {
        correctPhoneView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        correctPhoneView.setVisibility(View.GONE);
    }

    @Override
    public void hideError()
    {
        //设置Activity跳转数据
        ForgotPasswordActivity activity = (ForgotPasswordActivity) getBaseActivity();
        activity.setPhone(phoneInput.getText().toString());
        activity.setCode(codeInput.getText().toString());
        // Pending ticks are removed before the switch, so the countdown does not keep running
        // against a fragment that is being replaced.
        mHandler.removeCallbacks(countdownTask);
        activity.switchFragment(new ForgotPasswordTwoFragment());
    }
}
