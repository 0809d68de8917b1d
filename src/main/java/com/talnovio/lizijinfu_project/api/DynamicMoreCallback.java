/*
 * Parses a reply into a DynamicMore_Bean and delivers it through
 * InformationApi.InformationListener.showDynamicMore, logging any error and reporting it through
 * showError. It parses the same bean type as DynamicMorePageCallback but reports to
 * InformationApi's listener instead of DynamicMoreApi's.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.DynamicMore_Bean;

import org.xutils.common.Callback;

class DynamicMoreCallback implements Callback.CommonCallback<String> {

    final InformationApi api;
    final InformationApi.InformationListener listener;

    DynamicMoreCallback(InformationApi api, InformationApi.InformationListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String jsonString) {
        Gson gson = new Gson();
        DynamicMore_Bean dynamicMore_bean = gson.fromJson(jsonString, DynamicMore_Bean.class);
        // The bean is null when the body was empty, since Gson yields null for empty input.
        listener.showDynamicMore(dynamicMore_bean);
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
        // The listener sees only this fixed text; the HTTP message and error body appear only in
        // the log.
        listener.showError("错误信息");
    }

    /**
     * Cancellation reaches no listener method.
     */
    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
