/*
 * Parses the reply to AnalystApi's recommended stock request into a RecommendStock_Bean with Gson
 * and passes it to onRecommendStockLoaded. Failed requests are logged and reported to onFailure
 * with a constant message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.RecommendStock_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 功能：推荐股票回调
 */
class RecommendStockCallback2 implements Callback.CommonCallback<String> {

    final AnalystApi owner;
    final AnalystApi.AnalystCallback listener;

    RecommendStockCallback2(AnalystApi owner, AnalystApi.AnalystCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {

        Gson gsons = new Gson();
        // Any parsed reply is forwarded without checking its fields. A null or empty body gives
        // null, and malformed JSON throws before the listener runs.
        RecommendStock_Bean recommendStock_bean = gsons.fromJson(result, RecommendStock_Bean.class);
        listener.onRecommendStockLoaded(recommendStock_bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // 有网络，服务内部错误
        if (ex instanceof HttpException) {
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            // The response code is read but only the message and body are logged.
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else {
            Log.v("lzjf", "未知错误");
        }
        // Same fixed text whichever branch ran.
        listener.onFailure("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
