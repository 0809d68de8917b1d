/*
 * Runs a password reset through RegisterApi: request a code for a phone, verify the code, then
 * submit the new password. stopRecord, setRecordPath and startRecord check their input and call
 * the one-, two- and three-argument uploadFile overloads. The repository answers through
 * onCodeSent, onCodeVerified, onRegistrationCompleted or onFailure. The RetryLoadingView
 * constructor serves the two code steps and the RetryView constructor serves the password step;
 * each callback touches only the view its step uses.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;

import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.AccomplishRegister_Bean;
import com.talnovio.lizijinfu_project.bean.RegisterPhone_Bean;
import com.talnovio.lizijinfu_project.bean.VerificationCode_Bean;
import com.talnovio.lizijinfu_project.callback.network.UploadCallback;
import com.talnovio.lizijinfu_project.callback.ui.DownloadView;
import com.talnovio.lizijinfu_project.contract.RetryLoadingView;
import com.talnovio.lizijinfu_project.contract.RetryView;
import com.talnovio.lizijinfu_project.api.RegisterApi;
import com.talnovio.lizijinfu_project.util.ToastUtil;

public class ResetPasswordPresenter implements DownloadView, RegisterApi.RegisterCallback{
    private RetryLoadingView verifyView;
    private RetryView resetView;
    private Context mContext;
    /**
     * Declared as UploadCallback. The three requests differ only by argument count: phone; phone
     * and code; phone, password and repeated password.
     */
    private UploadCallback model;

    public ResetPasswordPresenter(Context context, RetryLoadingView verifyView) {
        mContext = context;
        this.verifyView = verifyView;
        model = new RegisterApi();
    }

    public ResetPasswordPresenter(Context context, RetryView resetView) {
        mContext = context;
        this.resetView = resetView;
        model = new RegisterApi();
    }


    @Override
    public void stopRecord(String phone) {
        //获取验证码
        if (StringUtils.isSpace(phone)){//手机号码为空
            // Blank input, like a badly formatted number, only calls hideLoading, with no toast.
            verifyView.hideLoading();
        }else {
            if (RegexUtils.isMobileExact(phone)) {    //手机号码格式正确
                //请求验证码
                model.uploadFile(phone,this);
                // showError is called right after sending, before any reply arrives.
                verifyView.showError();
            }else {
                verifyView.hideLoading();
            }
        }
    }

    @Override
    public void setRecordPath(String phone, String verifyCode) {
        //提交验证码
        if (StringUtils.isSpace(phone) || StringUtils.isSpace(verifyCode)) {
            // Both the phone and the code must be non-blank, otherwise only a toast is shown.
            ToastUtil.showLong(mContext, "请输入手机号码和验证码");
        }else {
            if (RegexUtils.isMobileExact(phone)) { //手机号码格式正确
                verifyView.showError();;
                model.uploadFile(phone,verifyCode,this);
            }else {
                verifyView.hideLoading();
            }
        }

    }

    @Override
    public void startRecord(String phone, String pwd, String repwd,int ExistPhoneState) {
        if (StringUtils.isSpace(phone) || StringUtils.isSpace(pwd) || StringUtils.isSpace(repwd)) {
            ToastUtil.showLong(mContext, "请输入正确密码");
        }else {
            // Only ExistPhoneState 0 sends; any other value does nothing and shows no message.
            if (ExistPhoneState==0) {
                model.uploadFile(phone,pwd,repwd, this);
            }
        }
    }


    @Override
    public void onCodeSent(RegisterPhone_Bean phoneNum) {
        if (phoneNum.isState()) {
            ToastUtil.showLong(mContext, "验证码发送成功");
            verifyView.showLoading();
        }else {
            // On a false state the server's message is shown.
            ToastUtil.showLong(mContext, phoneNum.getMessage());
        }
    }

    @Override
    public void onFailure(String msg) {
        // msg is ignored; the toast uses the ErrorMsg1 resource.
        ToastUtil.showLongRes(mContext, R.string.ErrorMsg1);
    }

    @Override
    public void onCodeVerified(VerificationCode_Bean code) {
        if (code.isState()) {//验证码正确！
            ToastUtil.showLong(mContext, "验证码正确");
            // hideError runs only on success; a wrong code leaves the view as it is apart from the
            // toast.
            verifyView.hideError();
        }else {
            ToastUtil.showLong(mContext, "验证码错误");
        }
    }

    @Override
    public void onRegistrationCompleted(AccomplishRegister_Bean statue) {
        if (statue.isState()) {
            ToastUtil.showLong(mContext, "修改成功");
            // showRetry on resetView runs only when the change succeeded.
            resetView.showRetry();
        }else {
            ToastUtil.showLong(mContext, "修改失败，请重试");
        }
    }


}
