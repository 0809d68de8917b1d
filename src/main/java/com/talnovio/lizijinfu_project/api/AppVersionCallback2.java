/*
 * Completes the app version query that UserInfoApi.clearHistory sends. The JSON reply is parsed
 * into an AppVersion_Bean and given to showAppVersion. A failed request is logged and ends in
 * showError with a fixed message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.AppVersion_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 功能：查询APP版本回调
 */
class AppVersionCallback2 implements Callback.CommonCallback<String> {

    final UserInfoApi owner;
    final UserInfoApi.UserInfoListener listener;

    AppVersionCallback2(UserInfoApi owner, UserInfoApi.UserInfoListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gsons = new Gson();
        // No success flag is checked, so a null or empty body gives showAppVersion a null bean.
        AppVersion_Bean appVersion_bean = gsons.fromJson(result, AppVersion_Bean.class);
        listener.showAppVersion(appVersion_bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // 有网络，服务内部错误
        if (ex instanceof HttpException) {
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else {
            Log.v("lzjf", "未知错误");
        }
        // HTTP and other errors both end here with one constant message; details stay in the log.
        listener.showError("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
