/*
 * Handles the reply to ViewpointApi's no-argument count request by parsing the body into
 * DynamicMore_Bean and passing it to onDynamicMore. Request errors are logged, with the response
 * body when HTTP is the cause, and reported through onFailure with a fixed text. Cancelling makes
 * no listener call.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.DynamicMore_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

 class ViewpointDynamicMoreCallback implements Callback.CommonCallback<String> {
    final ViewpointApi api;
    final ViewpointApi.ViewpointListener listener;

    ViewpointDynamicMoreCallback(ViewpointApi api, ViewpointApi.ViewpointListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        // DynamicMore_Bean is also the type DynamicMoreBeanCallback parses for ProfileRepository,
        // but here it is delivered to ViewpointListener instead.
        DynamicMore_Bean bean = new Gson().fromJson(result, DynamicMore_Bean.class);
        listener.onDynamicMore(bean);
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

        // The fixed text is identical for every error, so only the log shows what went wrong.
        listener.onFailure("错误信息");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
