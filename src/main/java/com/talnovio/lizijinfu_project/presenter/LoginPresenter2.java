/*
 * Presenter behind a sign-in screen. setStatus checks the entered phone and code and starts a
 * UserApi request, and UserApi reports back through the UserListener callbacks implemented here. A
 * successful onRegistered stores the session cookie in UserPrefs and tells the view to hide its
 * loading state. A successful onPersonalInformation saves the profile fields to UserPrefs, posts a
 * UserProfile event and finishes the top activity. The loading dialog from ReferenceLoadingView is
 * shown before a request and closed on the error paths of setStatus, onRegistered and onFailure.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;

import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.api.UserApi;
import com.talnovio.lizijinfu_project.bean.PersonalInformation_Bean;
import com.talnovio.lizijinfu_project.bean.Register_Bean;
import com.talnovio.lizijinfu_project.contract.ReferenceLoadingView;
import com.talnovio.lizijinfu_project.callback.ui.StatusView;
import com.talnovio.lizijinfu_project.model.UserProfile;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.util.ActivityStack;

import java.net.HttpCookie;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.cookie.DbCookieStore;

public class LoginPresenter2 implements StatusView, UserApi.UserListener {
    private Context mContext;
    private ReferenceLoadingView loginView;
    private UserApi model;

    public LoginPresenter2(Context context, ReferenceLoadingView view){
        mContext = context;
        loginView = view;
        model = new UserApi();
    }

    @Override
    public void setStatus(String phone, String vericode, int state) {
        // Both fields must be non-empty and state must differ from 1; state 1 is handled like
        // invalid input, closing the dialog and showing the prompt instead of sending a request.
        if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(vericode) && state !=1) {
            loginView.getLoadingDialog().show();
            // Passes this presenter as the listener, so UserApi answers through the UserListener
            // methods below.
            model.markRead(phone, vericode, this);
        } else {
            loginView.getLoadingDialog().close();
            ToastUtils.showLongToast(mContext, "请输入正确的帐号密码");
        }
    }

    @Override
    public void pausePlayback() {
        // Starts the single-argument markRead request with this presenter as listener; no input
        // check or dialog is involved.
        model.markRead(this);
    }

    @Override
    public void onRegistered(Register_Bean bean, DbCookieStore cookieStore) {
        if (bean.isState()) {
            ToastUtils.showLongToast(mContext, bean.getMessage());
            List<HttpCookie> cookie2s = cookieStore.getCookies();
            String cookies2 = null;
            // Keeps the last cookie whose string form begins with .AspNet.Lizitoken; if none
            // matches, null is what gets stored.
            for (int i = 0; i < cookie2s.size(); i++) {
                if (cookie2s.get(i).toString().startsWith(".AspNet.Lizitoken")) {
                    cookies2 = cookie2s.get(i).toString();
                }
            }
            UserPrefs.setCookie(mContext, cookies2);
            loginView.hideLoading();
        }else{
            loginView.getLoadingDialog().close();
            // The server message is preferred; the fixed fallback text is shown only when it is
            // null.
            if (bean.getMessage() != null){
                ToastUtils.showLongToast(mContext, bean.getMessage());
            }else{
                ToastUtils.showLongToast(mContext, "用户名或密码错误");
            }
        }
    }

    @Override
    public void onPersonalInformation(PersonalInformation_Bean bean) {
        if (bean.isState()) {
            UserPrefs.setRegisterState(mContext, true);
            UserPrefs.setId(mContext, bean.getModel().getID());
            UserPrefs.setName(mContext, bean.getModel().getName());
            UserPrefs.setSex(mContext, bean.getModel().getSex());
            // The stored head value is ApiUrls.baseUrl followed directly by the path returned in
            // the model.
            UserPrefs.setHead(mContext, ApiUrls.baseUrl + bean.getModel().getHeadPortrait());
            // A null description leaves whatever value UserPrefs already held.
            if (bean.getModel().getDiscribe() != null) {
                UserPrefs.setDiscribe(mContext, bean.getModel().getDiscribe());
            }
            UserProfile obj = new UserProfile();
            // Subscribers on the default EventBus receive a UserProfile tagged with type PI only
            // after the preferences above are written, so they can read the new values.
            obj.setType("PI");
            EventBus.getDefault().post(obj);
            ToastUtils.showLongToast(mContext, "个人信息获取成功");
            loginView.getLoadingDialog().close();
            // Closes whichever activity is on top of ActivityStack, so the screen must have been
            // pushed there for this to close it.
            ActivityStack.getInstance().finishCurrentActivity();
            loginView.showLoading();
        }else{
            ToastUtils.showLongToast(mContext, "个人信息获取失败");
        }
    }

    @Override
    public void onFailure(String exception) {
        // Checks the view for null before closing its dialog; the toast uses the ErrorMsg2 string
        // resource whatever the exception text is.
        if (loginView != null){
            loginView.getLoadingDialog().close();
        }
        ToastUtils.showLongToast(mContext, R.string.ErrorMsg2);
    }
}
