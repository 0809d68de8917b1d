/*
 * Handles the stock lookup half of SearchRepository.rateItem by decoding the reply into
 * SearchStock_Bean for onStockResult. It works like BroaderSearchStockRequestCallback but reports
 * to a SearchCallback. Failures are logged and sent to the listener as one fixed message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.SearchStock_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class SearchStockRequestCallback implements Callback.CommonCallback<String> {
        final SearchRepository repository;
        final SearchRepository.SearchCallback callback;

        SearchStockRequestCallback(SearchRepository repository,
                                   SearchRepository.SearchCallback callback) {
                this.repository = repository;
                this.callback = callback;
        }

        @Override
        public void onSuccess(String result) {
                SearchStock_Bean StockBean = new Gson().fromJson(result, SearchStock_Bean.class);
                callback.onStockResult(StockBean);
        }

        /**
         * Non-HTTP failures are logged with the exception text. Either way the listener gets the
         * same message that the keyword search uses.
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) {
                        HttpException httpEx = (HttpException) ex;
                        int responseCode = httpEx.getCode();
                        String responseMsg = httpEx.getMessage();
                        String errorResult = httpEx.getResult();
                        Log.v("lzjf", "网络错误，" + responseMsg + "," + errorResult);
                } else {
                        Log.v("lzjf", "未知错误:" + ex.toString());
                }

                callback.onError("错误信息");
        }

        /**
         * Cancelling either search produces no listener call.
         */
        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
}
