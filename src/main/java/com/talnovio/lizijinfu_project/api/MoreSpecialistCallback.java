/*
 * Parses the reply to AnalystApi's more-specialists request into a MoreSpecialist_Bean with Gson
 * and hands it to onSpecialistLoaded. When the request fails, it logs what it can and calls
 * onFailure with a constant message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.MoreSpecialist_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 功能：更多专家回调
 */
class MoreSpecialistCallback implements Callback.CommonCallback<String> {

    final AnalystApi owner;
    final AnalystApi.AnalystCallback listener;

    MoreSpecialistCallback(AnalystApi owner, AnalystApi.AnalystCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gsons = new Gson();
        // Whatever Gson parses is delivered without checking any field, and a null or empty body
        // gives a null bean.
        MoreSpecialist_Bean moreSpecialist_bean = gsons.fromJson(result, MoreSpecialist_Bean.class);
        listener.onSpecialistLoaded(moreSpecialist_bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // 有网络，服务内部错误
        if (ex instanceof HttpException) {
            // The cast is safe only inside this branch, where the type has been checked.
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else {
            Log.v("lzjf", "未知错误");
        }
        // Runs after either branch with one fixed text, so the real cause is only in the log.
        listener.onFailure("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
