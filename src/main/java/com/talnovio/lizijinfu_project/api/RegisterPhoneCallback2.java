/*
 * Handles a reply for ProfileRepository by parsing the body into RegisterPhone_Bean and passing it
 * to onRegisterPhoneLoaded. A request error is logged, with the message and response body when it
 * is an HTTP failure, and the listener then gets a fixed text through onError. Cancellation makes
 * no listener call.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.RegisterPhone_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class RegisterPhoneCallback2 implements Callback.CommonCallback<String> {
    final ProfileRepository api;
    final ProfileRepository.ProfileListener listener;

    RegisterPhoneCallback2(ProfileRepository api, ProfileRepository.ProfileListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        // The bean reaches the listener unchecked, and any state flag it may carry is left for the
        // listener to read.
        RegisterPhone_Bean bean = new Gson().fromJson(result, RegisterPhone_Bean.class);
        listener.onRegisterPhoneLoaded(bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else {
            Log.v("lzjf", "未知错误");
        }

        // This call runs after either logging branch, so each request error produces exactly one
        // onError.
        listener.onError("错误信息");
    }


    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
