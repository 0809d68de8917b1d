/*
 * Drives phone-based registration through RegisterApi2. The steps are: request an SMS code, verify
 * it, submit nickname and password, and fetch personal information. seekTo, setSource and
 * playVideo check their input before sending, while pausePlayback sends at once. Results arrive
 * through onPhoneRegistered, onVerificationCode, onRegisterSuccess, onPersonalInformation or
 * onFailure. One constructor binds a DialogView, which the code steps use, and the other binds a
 * LoadingDialogView, which the profile steps use. On success the session cookie and profile fields
 * are written to UserPrefs, and a UserProfile event is posted over EventBus.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;

import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.AccomplishRegister_Bean;
import com.talnovio.lizijinfu_project.bean.PersonalInformation_Bean;
import com.talnovio.lizijinfu_project.bean.RegisterPhone_Bean;
import com.talnovio.lizijinfu_project.bean.VerificationCode_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.callback.ui.RecordView;
import com.talnovio.lizijinfu_project.contract.DialogView;
import com.talnovio.lizijinfu_project.contract.LoadingDialogView;
import com.talnovio.lizijinfu_project.model.UserProfile;
import com.talnovio.lizijinfu_project.api.RegisterApi2;
import com.talnovio.lizijinfu_project.util.ToastUtil;

import java.net.HttpCookie;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.cookie.DbCookieStore;

/*入会及登录的具体逻辑*/
public class LoginPresenter
        implements RecordView, RegisterApi2.RegisterListener{
    private DialogView verifyView;
    private LoadingDialogView infoView;
    private Context mContext;
    private RegisterApi2 model ;

    public LoginPresenter(Context context, DialogView verifyView) {
        mContext = context;
        this.verifyView = verifyView;
        model = new RegisterApi2();
    }

    public LoginPresenter(Context context, LoadingDialogView infoView) {
        mContext = context;
        this.infoView = infoView;
        model = new RegisterApi2();
    }


    @Override
    public void seekTo(String phone) {
        //获取验证码
        if (StringUtils.isSpace(phone)) {
            verifyView.hideLoading();
        }else {
            if (RegexUtils.isMobileExact(phone)) {     //手机号码格式正确
                //请求验证码
                model.performAction(phone,this);
                // dismissDialog runs as soon as the request is sent, without waiting for
                // onPhoneRegistered.
                verifyView.dismissDialog();
            }else {
                verifyView.hideLoading();
            }
        }
    }

    @Override
    public void setSource(String phone, String verifyCode) {
        //提交验证码
        if (StringUtils.isSpace(phone) || StringUtils.isSpace(verifyCode)) {
            ToastUtil.showLong(mContext, "请输入手机号码和验证码");
        }else {
            if (RegexUtils.isMobileExact(phone)) {
                // The loading dialog shown after sending is closed by onVerificationCode in both
                // outcomes.
                verifyView.dismissDialog();;
                model.performAction(phone,verifyCode,this);
                verifyView.getLoadingDialog().show();
            }else {
                verifyView.hideLoading();
            }
        }

    }

    @Override
    public void playVideo(String name, String wxchat, String reason, String pwd, String repwd,int ExistPhoneState) {
        // reason is not checked, so it may be blank.
        if (StringUtils.isSpace(name) || StringUtils.isSpace(wxchat) || StringUtils.isSpace(pwd) || StringUtils.isSpace(repwd)) {
            ToastUtil.showLong(mContext, "请输入昵称和密码");

        }else {
            // Only ExistPhoneState 0 sends the request. Any other value does nothing and shows no
            // message.
            if (ExistPhoneState==0) {
                model.performAction(name,wxchat,reason,pwd,repwd, this);
                infoView.getLoadingDialog().show();
            }
        }
    }

    @Override
    public void pausePlayback() {
        // Sends the no-argument request, whose answer is handled by onPersonalInformation.
        model.performAction(this);
    }

    //发送验证码
    @Override
    public void onPhoneRegistered(RegisterPhone_Bean phoneNum) {
        // On a false state the server's message is shown instead of a fixed text.
        if (phoneNum.isState()) {
            ToastUtil.showLong(mContext, "验证码发送成功");
            verifyView.showLoading();
        }else {
            ToastUtil.showLong(mContext, phoneNum.getMessage());
        }
    }

    @Override
    public void onFailure(String msg) {
        // msg is ignored; the toast uses the ErrorMsg2 resource.
        ToastUtil.showLongRes(mContext, R.string.ErrorMsg2);
    }

    //验证验证码
    @Override
    public void onVerificationCode(VerificationCode_Bean code, DbCookieStore token) {
        if (code.isState()) {//验证码正确！
            // Only the first cookie in the store is taken, as its string form, and passed to
            // showDialog with the bean's token.
            String cookie = token.getCookies().get(0).toString();
            ToastUtil.showLong(mContext, "验证码正确");
            verifyView.getLoadingDialog().close();
            verifyView.showDialog(code.getToken(),cookie);
        }else {
            ToastUtil.showLong(mContext, "验证码错误");
            verifyView.getLoadingDialog().close();
        }
    }

    //入会成功后
    @Override
    public void onRegisterSuccess(AccomplishRegister_Bean statue,DbCookieStore userCookie) {
        if (statue.isState()) {
            ToastUtil.showLong(mContext, "完成注册");
            String mCookie = null;
            List<HttpCookie> cookies = userCookie.getCookies();
            // Keeps the last cookie whose string form starts with the prefix, so with two matches
            // the later one wins. With no match mCookie stays null, and null is stored.
            for (int i = 0; i < cookies.size(); i++) {
                if (cookies.get(i).toString().startsWith(".AspNet.Lizitoken")) {
                    mCookie = cookies.get(i).toString();
                }
            }
            UserPrefs.setCookie(mContext, mCookie);
            infoView.hideLoading();

        }else {
            // The single message is used when present; otherwise the first entry of getMessageList
            // is shown.
            if (!StringUtils.isEmpty(statue.getMessage())) {
                ToastUtil.showLong(mContext, "注册失败，" + statue.getMessage());
            }else {
                ToastUtil.showLong(mContext, "注册失败，" + statue.getMessageList().get(0));
            }
        }
    }

    @Override
    public void onPersonalInformation(PersonalInformation_Bean state) {
        if (state.isState()) {
            infoView.getLoadingDialog().close();
            UserPrefs.setRegisterState(mContext,true);
            UserPrefs.setId(mContext,state.getModel().getID());
            UserPrefs.setName(mContext,state.getModel().getName());
            UserPrefs.setSex(mContext,state.getModel().getSex());
            // The head portrait is stored as BASE_URL followed by the path the server returns.
            UserPrefs.setHead(mContext,ApiUrls.BASE_URL+state.getModel().getHeadPortrait());
            // The description is written only when non-null, so a value stored earlier stays in
            // place otherwise.
            if (state.getModel().getDiscribe()!=null)
                UserPrefs.setDiscribe(mContext,state.getModel().getDiscribe());
            
            // Posted after all prefs are written, so subscribers receiving the "PI" event can read
            // the new values.
            UserProfile event = new UserProfile();
            event.setType("PI");
            EventBus.getDefault().post(event);
            ToastUtil.showLong(mContext, "个人信息获取成功");
            infoView.showRetry();
        }else {
            ToastUtil.showLong(mContext, "个人信息获取失败");
        }
    }



}
