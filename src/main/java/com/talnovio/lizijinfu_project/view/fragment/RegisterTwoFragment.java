/*
 * Second registration step: it reads the token, phone and password that RegisterOneFragment stored
 * on RegisterActivity, collects a nickname and password, and sends all of them to LoginPresenter
 * through playVideo. Two text watchers check the password fields, and showPasswordWarning marks
 * the password so the flag goes with the submission. When showRetry is called it closes this
 * activity and LoginActivity.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.callback.ui.RecordView;
import com.talnovio.lizijinfu_project.contract.LoadingDialogView;
import com.talnovio.lizijinfu_project.presenter.LoginPresenter;
import com.talnovio.lizijinfu_project.util.ActivityStack;
import com.talnovio.lizijinfu_project.view.activity.LoginActivity;
import com.talnovio.lizijinfu_project.view.activity.RegisterActivity;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 注册第二步设置密码主类
 */
@ContentView(R.layout.fragment_registertwo)
public class RegisterTwoFragment extends BaseFragment implements LoadingDialogView {

    @ViewInject(R.id.ed_NickName_enrollingtwo)
    private EditText nickNameEdit; //输入昵称

    @ViewInject(R.id.ed_password_enrollingtwo)
    EditText passwordEdit; //输入密码

    @ViewInject(R.id.ed_affirmpassword_enrollingone)
    EditText confirmPasswordEdit; //再次输入密码

    @ViewInject(R.id.tv_affirmpassword_enrollingone)
    TextView confirmPasswordTip; //再次输入密码提示

    String placeholderText = null;
    String placeholderNote = null;
    private String phone = null;

    private String token = null;
    /**
     * Holds the value RegisterOneFragment stored with setPassword, passed to the presenter as the
     * third argument.
     */
    private String sessionId = null;

    private LoadingDialog progressDialog; //LoadingDialog

    private RecordView presenter;  //登陆页面解析类

    public RegisterTwoFragment() {
    }

    @Override
    public void initView() {
        progressDialog = new LoadingDialog(getBaseActivity());
        // The cast requires hosting by RegisterActivity, and its values must already be set, as
        // showDialog in the first step does.
        RegisterActivity activity = (RegisterActivity) getBaseActivity();
        token = activity.getToken();
        phone = activity.getPhone();
        sessionId = activity.getPassword();
        presenter = new LoginPresenter(getBaseActivity(), this);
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
        passwordEdit.addTextChangedListener(new passwordWatcher(this));
        confirmPasswordEdit.addTextChangedListener(new RegisterTextWatcher(this));

    }

    @Event(R.id.rl_accomplish_enrollingtwo)
    private void accomplish(View view) {
        // Sends the flag as it stands at submit time: 0 unless showPasswordWarning has run.
        presenter.playVideo(phone, token, sessionId, nickNameEdit.getText().toString(), passwordEdit.getText().toString(), passwordWarningFlag);
    }

    /**
     * 密码安全不安全
     */
    int passwordWarningFlag = 0;

    /**
     * Reuses the confirm-password tip view for the warning text, replacing whatever it showed.
     */
    final void showPasswordWarning() {
        passwordWarningFlag = 1;
        confirmPasswordTip.setText(R.string.warningpassword);
    }

    @Override
    public void showRetry() {
        // Finishes the current activity and any LoginActivity on the stack, then applies the right
        // slide transition.
        ActivityStack.getInstance().finishActivity(getBaseActivity());
        ActivityStack.getInstance().finishActivityByClass(LoginActivity.class);
        applyRightSlideAnimation();
    }

    @Override
    public void hideLoading() {
        presenter.pausePlayback();
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        return progressDialog;
    }
}
