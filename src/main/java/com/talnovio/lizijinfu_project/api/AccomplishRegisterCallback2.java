/*
 * Turns the reply to the request that completes a phone registration into an
 * AccomplishRegister_Bean with Gson. It hands that bean, together with xUtils' process-wide
 * DbCookieStore, to RegisterApi2's listener. xUtils calls onSuccess or onError on this object once
 * the post made by RegisterApi2 finishes.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.AccomplishRegister_Bean;

import org.xutils.common.Callback;
import org.xutils.http.cookie.DbCookieStore;

class AccomplishRegisterCallback2 implements Callback.CommonCallback<String> {

    final RegisterApi2 api;
    final RegisterApi2.RegisterListener listener;

    AccomplishRegisterCallback2(RegisterApi2 api, RegisterApi2.RegisterListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String jsonString) {
        // The shared cookie store goes to the listener so it can read any cookies the server set
        // while completing the registration.
        DbCookieStore instance = DbCookieStore.INSTANCE;
        Gson gson = new Gson();
        AccomplishRegister_Bean accomplishRegister_bean = gson.fromJson(jsonString, AccomplishRegister_Bean.class);
        listener.onRegisterSuccess(accomplishRegister_bean, instance);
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
        // Whatever the cause, the listener gets the same fixed text; details reach only the
        // verbose log under tag "lzjf".
        listener.onFailure("错误信息");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
