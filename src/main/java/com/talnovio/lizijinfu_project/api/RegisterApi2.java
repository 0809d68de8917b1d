/*
 * Sends the requests for phone registration and for loading personal information. Each is an
 * asynchronous xUtils post whose reply a dedicated callback parses and routes to one
 * RegisterListener. The four performAction overloads, told apart by their parameters, send a code
 * to a phone, check the phone and code, complete the registration, and load personal information.
 * The code-check and completion callbacks also pass xUtils' shared DbCookieStore, so cookies from
 * those replies reach the listener. Nothing here enforces the order of calls; the completion step
 * needs a token the caller already holds.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.AccomplishRegister_Bean;
import com.talnovio.lizijinfu_project.bean.PersonalInformation_Bean;
import com.talnovio.lizijinfu_project.bean.RegisterPhone_Bean;
import com.talnovio.lizijinfu_project.bean.VerificationCode_Bean;
import com.talnovio.lizijinfu_project.callback.network.ActionCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import org.xutils.http.RequestParams;
import org.xutils.http.cookie.DbCookieStore;
import org.xutils.x;

public class RegisterApi2 implements ActionCallback {
    /**
     * Every overload reports through this one interface, so a single implementation receives all
     * registration results; onFailure carries only a fixed message.
     */
    public interface RegisterListener {
        void onPersonalInformation(PersonalInformation_Bean personalInformation_bean);

        void onPhoneRegistered(RegisterPhone_Bean registerPhone_bean);

        void onRegisterSuccess(AccomplishRegister_Bean accomplishRegister_bean, DbCookieStore instance);

        void onVerificationCode(VerificationCode_Bean verificationCode_bean, DbCookieStore instance);

        void onFailure(String str);
    }

    /**
     * 提交注册用的手机号
     *
     * @param phone            手机号
     * @param registerPhoneListener 回调接口
     */
    @Override
    public void performAction(String phone, RegisterListener registerPhoneListener) {
        // The reply is parsed by RegisterPhoneCallback3 and reaches onPhoneRegistered.
        ApiRequest params = new ApiRequest(ApiUrls.sendRegisterCodeUrl);
        params.addBodyParameter("phone", phone);
        x.http().post(params, new RegisterPhoneCallback3(this, registerPhoneListener));
    }

    /**
     * 校验手机号和验证码
     *
     * @param phone                       手机号
     * @param code                        验证码
     * @param verificationCodeListener 回调接口
     */
    @Override
    public void performAction(String phone, String code, RegisterListener verificationCodeListener) {
        ApiRequest params = new ApiRequest(ApiUrls.validateCodeUrl);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("code", code);
        // The result reaches onVerificationCode together with the shared cookie store.
        x.http().post(params, new VerificationCodeCallback2(this, verificationCodeListener));
    }

    /**
     * 完成手机号注册
     *
     * @param phone                         手机号
     * @param token                          用户token
     * @param verificationCode               用户验证码（不会提交）
     * @param userName                        用户昵称
     * @param password                        密码
     * @param youXiangVerificationCodeListener 回调接口
     */
    @Override
    public void performAction(String phone, String token, String verificationCode, String userName, String password, RegisterListener youXiangVerificationCodeListener) {
        // Built as a plain xUtils RequestParams, not an ApiRequest. Only phone, token, NickName
        // and Password are posted, and the verificationCode argument is never added.
        RequestParams params = new RequestParams(ApiUrls.phoneRegisterUrl);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("token", token);
        params.addBodyParameter("NickName", userName);
        params.addBodyParameter("Password", password);
        // Success passes the shared cookie store with the result, as the code check above does.
        x.http().post(params, new AccomplishRegisterCallback2(this, youXiangVerificationCodeListener));
    }


    /**
     * 加载个人信息的数据
     *
     * @param youXiangVerificationCodeListener 回调接口
     */
    @Override
    public void performAction(RegisterListener youXiangVerificationCodeListener) {
        // No body parameters are added; PersonalInfoRequestCallback receives the reply.
        ApiRequest params = new ApiRequest(ApiUrls.personalInfoUrl);
        x.http().post(params, new PersonalInfoRequestCallback(this, youXiangVerificationCodeListener));
    }

}
