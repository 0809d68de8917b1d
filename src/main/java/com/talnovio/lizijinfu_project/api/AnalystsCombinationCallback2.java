/*
 * Receives the xUtils reply to AnalystApi's analyst combination request. Gson parses the JSON body
 * into an AnalystsCombination_Bean, which goes to onCombinationLoaded. A failed request is logged
 * and reported to onFailure with a fixed message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.AnalystsCombination_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 功能：分析师组合回调
 */
class AnalystsCombinationCallback2 implements Callback.CommonCallback<String> {

    final AnalystApi owner;
    final AnalystApi.AnalystCallback listener;

    AnalystsCombinationCallback2(AnalystApi owner, AnalystApi.AnalystCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gsons = new Gson();
        // A null or empty body yields a null bean, which is passed on as is. Malformed JSON throws
        // out of onSuccess before the listener is reached.
        AnalystsCombination_Bean analystsCombination_bean = gsons.fromJson(result, AnalystsCombination_Bean.class);
        listener.onCombinationLoaded(analystsCombination_bean);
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
        // The HTTP status and server text reach only the log, so the listener gets the same fixed
        // message on both branches.
        listener.onFailure("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
