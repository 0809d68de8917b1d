/*
 * Issues user-related POST requests through xUtils. Each method builds an ApiRequest for one
 * ApiUrls endpoint and attaches a callback that parses the JSON reply and reports to the caller's
 * UserInfoListener. Calls return at once and keep no state. A result, or a showError call, arrives
 * later through the listener.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.AppVersion_Bean;
import com.talnovio.lizijinfu_project.bean.PersonalInformation_Bean;
import com.talnovio.lizijinfu_project.bean.UploadHeadPhoto_Bean;
import com.talnovio.lizijinfu_project.callback.network.HistoryCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import org.xutils.x;

/**
 * 功能：个人信息相关的API
 */
public class UserInfoApi implements HistoryCallback {
    public UserInfoApi() {
    }

    /**
     * Sends no body parameters. PersonalInfoCallback routes the reply to showPersonalInformation.
     */
    @Override
    public void loadHistory(final UserInfoListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.personalInfoUrl);
        x.http().post(request,new PersonalInfoCallback(this,listener));
    }

    /**
     * Queries ApiUrls.appVersionUrl with no parameters, and AppVersionCallback2 passes the result
     * to showAppVersion.
     */
    @Override
    public void clearHistory(final UserInfoListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.appVersionUrl);
        x.http().post(request, new AppVersionCallback2(this, listener));
    }

    @Override
    public void loadHistory(String code, String machineCode, final UserInfoListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.addInstallRecordUrl);
        //参数
        request.addBodyParameter("Code",code);
        request.addBodyParameter("MachineCode",machineCode);
        // Type is sent as the string "0" on every call, whatever the arguments.
        request.addBodyParameter("Type","0");
        // Handled by UploadHeadPhotoCallback2, so success lands in showUploadHeadPhoto.
        x.http().post(request, new UploadHeadPhotoCallback2(this, listener));
    }

    /**
     * Success reaches the show method that matches the callback used, while every shown failure
     * path calls showError.
     */
    public interface UserInfoListener {

        void showAppVersion(AppVersion_Bean appVersion_bean);

        void showPersonalInformation(PersonalInformation_Bean personalInformation_bean);
        void showUploadHeadPhoto(UploadHeadPhoto_Bean uploadHeadPhoto_bean);

        void showError(String error);

    }

}
