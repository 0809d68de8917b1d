/*
 * Handles the reply to InterestApi.loadArticles. The JSON body is parsed into a FindInterest_Bean
 * and passed to onInterestLoaded on the InterestCallback given at construction. On error it logs
 * the HTTP message and result, or a generic line, under "lzjf", then calls onFailure with a fixed
 * text.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.FindInterest_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class FindInterestCallback implements Callback.CommonCallback<String> {

    final InterestApi.InterestCallback callback;
    final InterestApi api;

    FindInterestCallback(InterestApi api, InterestApi.InterestCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        // A body that is not valid JSON makes fromJson throw here, before the listener is called.
        FindInterest_Bean bean = new Gson().fromJson(result, FindInterest_Bean.class);
        callback.onInterestLoaded(bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) {
            HttpException httpEx = (HttpException) ex;
            httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            Log.v("lzjf", "网络错误，" + responseMsg + "," + errorResult);
        } else {
            Log.v("lzjf", "未知错误");
        }
        // The listener gets the same fixed text for HTTP and non-HTTP errors alike.
        callback.onFailure("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
