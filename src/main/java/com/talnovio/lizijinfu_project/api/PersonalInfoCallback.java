/*
 * Completes the personal information request that UserInfoApi.loadHistory(listener) sends. Gson
 * parses the JSON reply into a PersonalInformation_Bean for showPersonalInformation. On failure
 * the error is logged and the listener gets a fixed message through showError.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.PersonalInformation_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 功能：个人信息回调
 *
 */
class PersonalInfoCallback implements Callback.CommonCallback<String> {

    final UserInfoApi owner;
    final UserInfoApi.UserInfoListener listener;

    PersonalInfoCallback(UserInfoApi owner, UserInfoApi.UserInfoListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gsons = new Gson();
        // Malformed JSON throws out of onSuccess before the listener runs. A null or empty body
        // yields a null bean.
        PersonalInformation_Bean personalInformation_bean = gsons.fromJson(result, PersonalInformation_Bean.class);
        listener.showPersonalInformation(personalInformation_bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // 有网络，服务内部错误
        if (ex instanceof HttpException) {
            // HttpException alone exposes a status code and the server's reply body, so only this
            // branch can log them.
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else {
            Log.v("lzjf", "未知错误");
        }
        // The same constant text is sent for every failure.
        listener.showError("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
