/*
 * Handles the reply to AnalystApi's live broadcast request. Unlike callbacks that forward whatever
 * Gson parses, it reads the bean's state flag first. True delivers the bean to onTheLiveLoaded;
 * false forwards the server's own message to onFailure. Network and HTTP errors are logged and
 * reported with a fixed text.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.AnalystsTheLive_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 功能：现场直播回调
 */
class AnalystsTheLiveCallback implements Callback.CommonCallback<String> {

    final AnalystApi owner;
    final AnalystApi.AnalystCallback listener;

    AnalystsTheLiveCallback(AnalystApi owner, AnalystApi.AnalystCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {

        Gson gsons = new Gson();
        AnalystsTheLive_Bean analystsTheLive_bean = gsons.fromJson(result, AnalystsTheLive_Bean.class);
        // For example, a body whose state is false reaches onFailure carrying that body's message,
        // not the constant text that onError uses.
        boolean isSuccess = analystsTheLive_bean.isState();
        if (isSuccess) {
            listener.onTheLiveLoaded(analystsTheLive_bean);
        } else {
            listener.onFailure(analystsTheLive_bean.getMessage());
        }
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
        // Same fixed text for both error branches; only the log tells them apart.
        listener.onFailure("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
