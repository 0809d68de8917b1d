/*
 * Completion callback for DynamicMoreApi.loadDetail. It parses the reply into a DynamicMore_Bean
 * with Gson and hands it to onDynamicMore. On failure it logs the cause and calls onFailure with a
 * fixed message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.DynamicMore_Bean;

import org.xutils.common.Callback;

class DynamicMorePageCallback implements Callback.CommonCallback<String> {

    final DynamicMoreApi api;
    final DynamicMoreApi.DynamicMoreListener listener;

    DynamicMorePageCallback(DynamicMoreApi api, DynamicMoreApi.DynamicMoreListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String jsonString) {
        Gson gson=new Gson();
        // An empty body gives a null bean, and malformed JSON throws before onDynamicMore is
        // reached.
        DynamicMore_Bean dynamicMore_bean = gson.fromJson(jsonString,DynamicMore_Bean.class);
        listener.onDynamicMore(dynamicMore_bean);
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
        // Both error branches pass the same text, so the listener cannot tell a network failure
        // from any other error.
        listener.onFailure("错误信息");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
