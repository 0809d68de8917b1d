/*
 * Parses the stock-detail reply requested by StockRepository.reportItem(code, listener) into a
 * BroaderMarket_Bean for StockListener.onMarketData. Errors are logged and, unlike most sibling
 * callbacks, the exception text is passed to the listener. Cancel and finish hooks are empty.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class MarketDataCallback implements Callback.CommonCallback<String> {
    final StockRepository owner;
    final StockRepository.StockListener listener;

    MarketDataCallback(StockRepository owner, StockRepository.StockListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        BroaderMarket_Bean BroaderMarket_Bean = gson.fromJson(result, BroaderMarket_Bean.class);
        // No field of the bean is checked; an empty body reaches the listener as null.
        listener.onMarketData(BroaderMarket_Bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // There is no else branch: every error is logged at debug level below, with HTTP errors
        // also logged verbosely here first.
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        }
        Log.d("lzjf", ex.toString());
        // The listener gets the fixed prefix followed by the exception's toString, so it can show
        // or inspect the cause.
        listener.onFailed("错误信息" + ex.toString());
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
