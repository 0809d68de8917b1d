/*
 * Handles the reply to the expert-answer request sent by ViewpointApi by parsing the body into
 * Viewpoint_Bean for onViewpoint; on a request error it logs details and calls onFailure with a
 * fixed text. Cancellation and completion produce no listener call.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.Viewpoint_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class ExpertViewpointCallback implements Callback.CommonCallback<String> {
    final ViewpointApi api;
    final ViewpointApi.ViewpointListener listener;

    ExpertViewpointCallback(ViewpointApi api, ViewpointApi.ViewpointListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        // The same onViewpoint method also receives ViewpointCallback's results, so a listener
        // that sends both requests cannot tell from this call which one replied.
        Viewpoint_Bean bean = new Gson().fromJson(result, Viewpoint_Bean.class);
        listener.onViewpoint(bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only HttpException carries a response body, so only that branch logs message and body
        // together.
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else {
            Log.v("lzjf", "未知错误");
        }

        listener.onFailure("错误信息");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
