/*
 * Completion callback for CombinationApi.fetchCombinationDetails. It parses the response text into
 * a CombinationDetails_Bean with Gson and passes it to onCombinationDetails. On an error it logs
 * the cause and calls onFailure with a fixed message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.CombinationDetails_Bean;

import org.xutils.common.Callback;

class CombinationDetailsCallback implements Callback.CommonCallback<String> {

    /**
     * The CombinationApi that issued the request, kept alongside the listener that receives the
     * results.
     */
    final CombinationApi api;
    final CombinationApi.CombinationListener listener;

    CombinationDetailsCallback(CombinationApi api, CombinationApi.CombinationListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String jsonString) {
        Gson gson = new Gson();
        // An empty body yields null here and malformed JSON throws, so the listener must tolerate
        // a null bean.
        CombinationDetails_Bean combinationDetails_bean = gson.fromJson(jsonString, CombinationDetails_Bean.class);
        listener.onCombinationDetails(combinationDetails_bean);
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
        // Callers cannot tell a network error from any other failure, because both pass the same
        // text.
        listener.onFailure("错误信息");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
