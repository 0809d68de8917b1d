/*
 * Handles replies for AnalystApi by parsing the body into State_Bean and calling onStateLoaded
 * only when getState() is true; a false state sends the server's message to onFailure. Request
 * errors are logged and reported with a fixed text, and the cancel and finish hooks do nothing.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.State_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class StateCallback implements Callback.CommonCallback<String> {
    final AnalystApi api;
    final AnalystApi.AnalystCallback listener;

    StateCallback(AnalystApi api, AnalystApi.AnalystCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        State_Bean bean = new Gson().fromJson(result, State_Bean.class);
        // For example, a reply with state true goes to onStateLoaded, while one with state false
        // and message M goes to onFailure(M).
        if (bean.getState()) {
            listener.onStateLoaded(bean);

        } else {
            listener.onFailure(bean.getMessage());
        }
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

        // Network failures and server-side refusals both end in onFailure, but only refusals carry
        // a server message.
        listener.onFailure("错误信息");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
