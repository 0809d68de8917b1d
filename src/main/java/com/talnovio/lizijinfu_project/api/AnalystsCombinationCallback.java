/*
 * Parses the reply to LiveRepository's investment-combination list request into an
 * AnalystsCombination_Bean with Gson and passes it to the LiveListener. On failure it logs the
 * error and reports a fixed message. Only onSuccess and onError ever reach the listener; the
 * cancel and finish hooks do nothing.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.AnalystsCombination_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class AnalystsCombinationCallback implements Callback.CommonCallback<String> {
    final LiveRepository owner;
    final LiveRepository.LiveListener listener;

    AnalystsCombinationCallback(LiveRepository owner, LiveRepository.LiveListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        // Gson maps the JSON body field by field onto the bean; an empty body makes Gson return
        // null, and that null is handed on unchanged.
        AnalystsCombination_Bean AnalystsCombination_Bean = gson.fromJson(result, AnalystsCombination_Bean.class);
        listener.onAnalystsCombination(AnalystsCombination_Bean);

    }


    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Both branches end in the same onFailed call with the same text, so the listener cannot
        // tell an HTTP failure from any other error; only the log line differs.
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else { // 其他错误
            Log.v("lzjf", "未知错误");
        }

        listener.onFailed("错误信息");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
