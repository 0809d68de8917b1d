/*
 * Handles the reply to the favorite stock list request posted by BroaderMarketRepository. The JSON
 * body is decoded with Gson into BroaderMarket_Bean and passed to onMarketLoaded. Errors are
 * logged and turned into onError with a fixed message, and cancellation and completion do nothing.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class BroaderMarketRequestCallback implements Callback.CommonCallback<String> {
        final BroaderMarketRepository repository;
        final BroaderMarketRepository.BroaderMarketCallback callback;

        BroaderMarketRequestCallback(BroaderMarketRepository repository,
                                     BroaderMarketRepository.BroaderMarketCallback callback) {
                this.repository = repository;
                this.callback = callback;
        }

        /**
         * The decoded bean goes straight to the listener and nothing is stored, so every refresh
         * needs a new request.
         */
        @Override
        public void onSuccess(String result) {
                BroaderMarket_Bean StockBean = new Gson().fromJson(result, BroaderMarket_Bean.class);
                callback.onMarketLoaded(StockBean);
        }

        /**
         * An HttpException is logged with its response. Other failures are logged with their text.
         * Either way the listener's onError is called.
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
                // The text passed to onError is fixed, so the listener learns only that the
                // request failed; the HTTP code read here is not passed on.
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
         * A cancelled request produces no listener call.
         */
        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
}
