/*
 * Completion callback for RegisterApi2's send-code request. It parses the reply into a
 * RegisterPhone_Bean with Gson and passes it to onPhoneRegistered. On an error it logs the cause
 * and calls onFailure with a fixed message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.RegisterPhone_Bean;

import org.xutils.common.Callback;

class RegisterPhoneCallback3 implements Callback.CommonCallback<String> {

    final RegisterApi2 api;
    final RegisterApi2.RegisterListener listener;

    RegisterPhoneCallback3(RegisterApi2 api, RegisterApi2.RegisterListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String jsonString) {
        Gson gson = new Gson();
        // An empty body gives null and malformed JSON throws, so onPhoneRegistered may receive
        // null.
        RegisterPhone_Bean registerPhoneBean = gson.fromJson(jsonString, RegisterPhone_Bean.class);
        listener.onPhoneRegistered(registerPhoneBean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof org.xutils.ex.HttpException) { // 网络错误
            org.xutils.ex.HttpException httpEx = (org.xutils.ex.HttpException) ex;
            int responseCode = httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            Log.v("lzjf", "网络错误，" + responseMsg + "," + errorResult);
        } else { // 其他错误
            Log.v("lzjf", "未知错误");
        }
        // The same fixed text is sent for every failure; the details stay in the verbose log.
        listener.onFailure("错误信息");
    }

    /**
     * Cancellation reaches no listener method, so a registration screen waiting for a reply hears
     * nothing.
     */
    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
