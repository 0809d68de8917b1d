/*
 * Handles the reply to InterestApi.loadSpecialistDetail. The JSON body is parsed into a
 * MoreSpecialist_Bean and returned with the list position given at construction. It differs from
 * SpecialistListCallback, which parses the same bean type, only in carrying that position and
 * calling InterestCallback instead of ShareCallback.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.MoreSpecialist_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class SpecialistCallback implements Callback.CommonCallback<String> {

    final InterestApi.InterestCallback callback;final InterestApi api;
    /**
     * Returned unchanged with the bean, so replies that arrive out of order can still be matched
     * to the position the caller passed in.
     */
    final int position;

    SpecialistCallback(InterestApi api, InterestApi.InterestCallback callback, int position) {
        this.api = api;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        MoreSpecialist_Bean bean = new Gson().fromJson(result, MoreSpecialist_Bean.class);
        callback.onSpecialistLoaded(bean, position);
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
        // The failure call carries no position.
        callback.onFailure("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
