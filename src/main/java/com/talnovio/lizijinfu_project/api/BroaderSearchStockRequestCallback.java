/*
 * Handles the reply to the stock lookup posted by BroaderMarketRepository.loadTags(String, ...).
 * The JSON is decoded into SearchStock_Bean and passed to onStockFound. It shares the
 * BroaderMarketCallback listener with the market list request, so one listener receives both kinds
 * of result and the errors from either request.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.SearchStock_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class BroaderSearchStockRequestCallback implements Callback.CommonCallback<String> {
    final BroaderMarketRepository repository;
    final BroaderMarketRepository.BroaderMarketCallback callback;

    BroaderSearchStockRequestCallback(BroaderMarketRepository repository,
                                      BroaderMarketRepository.BroaderMarketCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /**
     * Results go to onStockFound rather than onMarketLoaded, which is how the listener tells a
     * lookup from a quote list.
     */
    @Override
    public void onSuccess(String result) {
        SearchStock_Bean StockBean = new Gson().fromJson(result, SearchStock_Bean.class);
        callback.onStockFound(StockBean);
    }

    /**
     * Every error notifies the listener; other exceptions are also logged with their text only.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // An HTTP failure logs the server message and body before the listener gets the same fixed
        // text used for any other failure.
        if (ex instanceof HttpException) {
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            Log.v("lzjf", "网络错误，" + responseMsg + "," + errorResult);

            callback.onError("错误信息");
        } else {
            Log.v("lzjf", "未知错误" + ex.toString());
            callback.onError("错误信息");
        }
    }

    /**
     * No listener call on cancellation.
     */
    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
