/*
 * Handles a page of the private stock-diagnosis list requested by ShareApi.submitForm(String,
 * ShareCallback). The JSON body is parsed into a MoreDiagnoseStock_Bean and passed to
 * onDiagnoseStocksLoaded. Failures are logged under "lzjf" and reported to onFailure with a fixed
 * text.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.MoreDiagnoseStock_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class DiagnoseStockCallback implements Callback.CommonCallback<String> {

    final ShareApi.ShareCallback callback;
    final ShareApi api;

    DiagnoseStockCallback(ShareApi api, ShareApi.ShareCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        // Logs the full raw body at verbose level under "lzc" before parsing. A body that then
        // fails to parse still shows up in the log.
        Log.v("lzc",result);
        MoreDiagnoseStock_Bean bean = new Gson().fromJson(result, MoreDiagnoseStock_Bean.class);
        callback.onDiagnoseStocksLoaded(bean);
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
        // Runs for every error type, after the log line.
        callback.onFailure("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
