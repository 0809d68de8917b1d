/*
 * Handles the reply for ProfileRepository by parsing the body into DynamicMore_Bean and passing it
 * to onDynamicMoreLoaded; on a request error it logs what it can and calls onError with a fixed
 * text. Because the cancel and finish hooks are empty, each response yields a single listener
 * call.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.DynamicMore_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class DynamicMoreBeanCallback implements Callback.CommonCallback<String> {
    final ProfileRepository api;
    final ProfileRepository.ProfileListener listener;

    DynamicMoreBeanCallback(ProfileRepository api, ProfileRepository.ProfileListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        // No state field is checked here, so whatever the server returned reaches the listener as
        // a bean.
        DynamicMore_Bean bean = new Gson().fromJson(result, DynamicMore_Bean.class);
        listener.onDynamicMoreLoaded(bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The log line depends on the error type, but the listener gets the same fixed text in
        // every case, so callers cannot tell an HTTP failure from any other kind.
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else {
            Log.v("lzjf", "未知错误");
        }

        listener.onError("错误信息");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
