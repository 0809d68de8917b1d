/*
 * Drives the three client-side registration steps. The three uploadFile overloads, chosen by
 * argument count, post the phone alone, then the phone and code, then the phone, code and
 * password. Each reply is handled by its own callback class. RegisterPhoneCallback calls
 * onCodeSent, VerificationCodeCallback calls onCodeVerified, and AccomplishRegisterCallback calls
 * onRegistrationCompleted. Any of them reports errors through onFailure with a fixed text. Every
 * call returns immediately, so a caller that needs the steps in order must wait for each result
 * before starting the next.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.AccomplishRegister_Bean;
import com.talnovio.lizijinfu_project.bean.RegisterPhone_Bean;
import com.talnovio.lizijinfu_project.bean.VerificationCode_Bean;
import com.talnovio.lizijinfu_project.callback.network.UploadCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class RegisterApi implements UploadCallback {


    // 注册 ->  获取验证码
    @Override
    public void uploadFile(String phone, RegisterCallback callback) {
        ApiRequest request = new ApiRequest(ApiUrls.forgotPasswordUrl);
        // The key is lowercase "phone", the same key used in all three steps.
        request.addBodyParameter("phone", phone);
        x.http().post(request, new RegisterPhoneCallback(this, callback));
    }

    // 注册 ->  提交验证码
    @Override
    public void uploadFile(String phone, String code, RegisterCallback callback) {
        ApiRequest request = new ApiRequest(ApiUrls.checkTokenUrl);
        request.addBodyParameter("phone", phone);
        // The code is sent as the caller gives it, with no length or format check.
        request.addBodyParameter("code", code);
        x.http().post(request, new VerificationCodeCallback(this, callback));
    }

    // 注册 ->  完成注册
    @Override
    public void uploadFile(String phone, String code, String password, RegisterCallback callback) {
        // Built as a plain xUtils RequestParams, not an ApiRequest like the first two steps. Note
        // the capitalised "Password" key next to the lowercase "phone" and "code".
        RequestParams params = new RequestParams(ApiUrls.resetPasswordUrl);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("code", code);
        params.addBodyParameter("Password", password);
        x.http().post(params, new AccomplishRegisterCallback(this, callback));
    }

    /**
     * Implemented by the caller to receive each step's parsed bean. onFailure receives an error
     * message, despite its parameter's name.
     */
    public interface RegisterCallback {
        // 注册 ->  完成注册
        void onRegistrationCompleted(AccomplishRegister_Bean bean);

        // 注册 ->  获取验证码
        void onCodeSent(RegisterPhone_Bean bean);

        // 注册 ->  提交验证码
        void onCodeVerified(VerificationCode_Bean bean);

        void onFailure(String time);
    }
}
