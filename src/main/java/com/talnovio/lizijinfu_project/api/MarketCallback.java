/*
 * Parses the stock-detail reply requested by MarketRepository.updateProfile into a
 * BroaderMarket_Bean and hands it to MarketListener.onMarketData. On error it logs and reports a
 * fixed message. Cancellation and completion are not handled.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class MarketCallback implements Callback.CommonCallback<String> {
    final MarketRepository owner;
    final MarketRepository.MarketListener listener;

    MarketCallback(MarketRepository owner, MarketRepository.MarketListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        // The bean is passed on without checking its content; an empty body makes Gson return
        // null.
        BroaderMarket_Bean BroaderMarket_Bean = gson.fromJson(result, BroaderMarket_Bean.class);
        listener.onMarketData(BroaderMarket_Bean);
    }


    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The HTTP branch logs the server's message and body; the listener gets the same fixed
        // text in both branches.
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
