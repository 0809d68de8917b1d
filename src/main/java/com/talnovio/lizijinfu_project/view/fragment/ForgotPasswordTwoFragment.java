/*
 * Second step of a password reset. It reads the phone and code that the first step stored on
 * ForgotPasswordActivity, takes a new password and its confirmation, and submits them through
 * ResetPasswordPresenter.startRecord together with passwordStatus. The text watchers and focus
 * listeners are handed this fragment. showPasswordWarning sets passwordStatus to 1 and shows a
 * warning. showRetry, called back by the presenter, finishes the activity with a right-slide
 * animation.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.contract.RetryView;
import com.talnovio.lizijinfu_project.callback.ui.DownloadView;
import com.talnovio.lizijinfu_project.presenter.ResetPasswordPresenter;
import com.talnovio.lizijinfu_project.util.ActivityStack;
import com.talnovio.lizijinfu_project.view.activity.ForgotPasswordActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_forget_password_two)
public class ForgotPasswordTwoFragment extends BaseFragment implements RetryView
{
    @ViewInject(R.id.tv_affirmpassword_want_one)
    TextView rule1View;
    @ViewInject(R.id.tv_affirmpassword_want_two)
    TextView rule2View;
    @ViewInject(R.id.tv_affirmpassword_want_three)
    TextView warningView;
    @ViewInject(R.id.ed_forgetpassword_enrollingtwo)
    EditText newPasswordInput;
    @ViewInject(R.id.ed_affirmpassword_enrollingtwo)
    EditText confirmPasswordInput;

    private DownloadView presenter;
    private String phone;
    private String code;

    String tempValue;
    String tempValue2;

    @Override
    public void initView()
    {
        presenter = new ResetPasswordPresenter(getBaseActivity(),this);
        ForgotPasswordActivity activity = (ForgotPasswordActivity) getBaseActivity();
        phone = activity.getPhone();
        // These are read in initView, so setPhone and setCode must already have been called.
        // ForgotPasswordOneFragment does this in hideError before switching to this fragment.
        code = activity.getCode();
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

    /**
     * Starts at 0 and becomes 1 in showPasswordWarning. Nothing in this class sets it back to 0,
     * and its value is sent to the presenter on submit.
     */
    int passwordStatus;

    @Override
    public void initListener()
    {
        newPasswordInput.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
        newPasswordInput.setOnFocusChangeListener(new ForgotPasswordPhoneFocusListener(this));
        confirmPasswordInput.setOnFocusChangeListener(new ForgotPasswordCodeFocusListener(this));
        confirmPasswordInput.addTextChangedListener(new ForgotPasswordTextWatcher(this));
    }


    @Event(R.id.tv_again_enrollingtwo)
    private void accomplish(View v)
    {
        // Only the new password's text is sent; the confirmation field's text is not passed.
        presenter.startRecord(phone,code,newPasswordInput.getText().toString(),passwordStatus);
    }

    final void showPasswordWarning()
    {
        passwordStatus = 1;
        warningView.setText(R.string.warningpassword);
    }

    @Override
    public void showRetry()
    {
        // Finishing the host activity closes the whole reset flow, not just this fragment.
        ActivityStack.getInstance().finishActivity(getBaseActivity());
        applyRightSlideAnimation();
    }

}
