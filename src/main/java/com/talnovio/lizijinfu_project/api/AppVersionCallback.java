/*
 * Handles the reply to the version lookup by parsing the body into AppVersion_Bean for
 * onAppVersion, or by logging a request error and reporting a fixed text through onFailure; the
 * cancel and finish hooks make no listener call.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.AppVersion_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class AppVersionCallback implements Callback.CommonCallback<String> {
    final AppVersionApi api;
    final AppVersionApi.AppVersionListener listener;

    AppVersionCallback(AppVersionApi api, AppVersionApi.AppVersionListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        // The bean goes to the listener without any check of its contents, so the listener decides
        // whether the reply means success.
        AppVersion_Bean bean = new Gson().fromJson(result, AppVersion_Bean.class);
        listener.onAppVersion(bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // For an HTTP error the log line holds the server message and the response body, while any
        // other exception type logs a generic line without details.
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else {
            Log.v("lzjf", "未知错误");
        }

        listener.onFailure("错误信息");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
