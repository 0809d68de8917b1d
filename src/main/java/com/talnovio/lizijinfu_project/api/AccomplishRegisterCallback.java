/*
 * Completes the last registration step on the client side. It parses the server's JSON reply into
 * an AccomplishRegister_Bean and passes it to the RegisterApi.RegisterCallback supplied at
 * construction. On any error it logs details under the tag "lzjf" and then calls onFailure on that
 * same callback with one fixed message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.AccomplishRegister_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class AccomplishRegisterCallback implements Callback.CommonCallback<String> {

    final RegisterApi.RegisterCallback callback;
    final RegisterApi api;

    AccomplishRegisterCallback(RegisterApi api, RegisterApi.RegisterCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        // Gson maps the raw body onto the bean. A body that is not valid JSON makes fromJson throw
        // here, so onRegistrationCompleted is not reached.
        AccomplishRegister_Bean bean = new Gson().fromJson(result, AccomplishRegister_Bean.class);
        callback.onRegistrationCompleted(bean);

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) {
            HttpException httpEx = (HttpException) ex;
            httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            Log.v("lzjf", "网络错误，" + responseMsg + "," + errorResult);
        } else {
            Log.v("lzjf", "未知错误");
        }
        // Both error branches end here, so the listener gets the same fixed text whatever went
        // wrong; the details exist only in the log.
        callback.onFailure("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
