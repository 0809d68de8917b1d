/*
 * Login screen that collects a username and passes it, together with the password and login type
 * fields, to a presenter. initView creates the presenter, the toolbar and the loading dialog;
 * initListener wires back, register, forgot-password and password-watcher listeners. The login
 * button, bound through an xUtils event annotation, hands off to the presenter and hides the
 * keyboard, and the presenter drives the screen back through the loading-view callbacks.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.contract.ReferenceLoadingView;
import com.talnovio.lizijinfu_project.callback.ui.StatusView;
import com.talnovio.lizijinfu_project.presenter.LoginPresenter2;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements ReferenceLoadingView {
    private Toolbar toolbar;
    private LoadingDialog loadingDialog;
    @ViewInject(R.id.ed_Username_register)
    private EditText usernameEditText;
    @ViewInject(R.id.ed_Password_register)
    EditText passwordEditText;
    @ViewInject(R.id.password_limit)
    TextView passwordLimitTextView;
    private String username;
    private StatusView presenter;
    /**
     * Passed unchanged to the presenter on each login; it starts at 0.
     */
    int loginType=0;
    String password;
    @Override
    public void initView() {
        // The activity is passed twice, as context and as the view the presenter calls back.
        presenter = new LoginPresenter2(this,this);
        toolbar = (Toolbar) findViewById(R.id.activity_register_toolbar);
        // The title is cleared before the toolbar becomes the action bar, so no default title
        // shows.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        loadingDialog = new LoadingDialog(this, "正在登陆，请稍后。");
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
        findViewById(R.id.ll_back).setOnClickListener(new LoginBackClickListener(this));
        findViewById(R.id.tv_register_enrolling).setOnClickListener(new LoginRegisterClickListener(this));
        findViewById(R.id.tv_forget_password).setOnClickListener(new LoginForgotClickListener(this));
        // The watcher is given the activity, so it can reach the password field and the limit text
        // view.
        passwordEditText.addTextChangedListener(new PasswordTextWatcher(this));
    }

    /**
     * 登陆
     */
    @Event(R.id.but_enrolling)
    private void RegisterButton(View view) {
        // Only the username is read from its edit text here; password and loginType go in as the
        // fields currently hold them.
        username = usernameEditText.getText().toString();
        presenter.setStatus(username, password, loginType);
        KeyboardUtils.hideSoftInput(LoginActivity.this);
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public void hideLoading() {
        presenter.pausePlayback();
    }

    @Override
    public void showLoading() {
        applyRightSlideAnimation();
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        // Returns the dialog built in initView, or null if initView has not yet run.
        return loadingDialog;
    }

}
