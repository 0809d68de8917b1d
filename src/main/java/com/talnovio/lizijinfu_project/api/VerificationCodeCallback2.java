/*
 * Completion callback for RegisterApi2's phone-and-code check. It parses the reply into a
 * VerificationCode_Bean and passes it to onVerificationCode, together with xUtils' shared
 * DbCookieStore. On an error it logs the cause and calls onFailure with a fixed message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.VerificationCode_Bean;

import org.xutils.common.Callback;
import org.xutils.http.cookie.DbCookieStore;

class VerificationCodeCallback2 implements Callback.CommonCallback<String> {

    final RegisterApi2 api;
    final RegisterApi2.RegisterListener listener;

    VerificationCodeCallback2(RegisterApi2 api, RegisterApi2.RegisterListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String jsonString) {
        Gson gson = new Gson();
        VerificationCode_Bean verificationCode_bean = gson.fromJson(jsonString, VerificationCode_Bean.class);
        // The store is read only after parsing succeeds, so if Gson throws on malformed JSON the
        // listener never receives the cookies.
        DbCookieStore instance = DbCookieStore.INSTANCE;
        listener.onVerificationCode(verificationCode_bean, instance);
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
        // Network and other failures produce the same text; only the log distinguishes them.
        listener.onFailure("错误信息");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
