/*
 * Handles the keyword search half of SearchRepository.rateItem. The reply is decoded into
 * SearchKeyword_Bean and passed to onKeywordResult, and failures are logged and reported with a
 * fixed message. It runs independently of SearchStockRequestCallback, so the listener can receive
 * the two results, or two errors, in either order.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.SearchKeyword_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class SearchKeywordRequestCallback implements Callback.CommonCallback<String> {
        final SearchRepository repository;
        final SearchRepository.SearchCallback callback;

        SearchKeywordRequestCallback(SearchRepository repository,
                                     SearchRepository.SearchCallback callback) {
                this.repository = repository;
                this.callback = callback;
        }

        @Override
        public void onSuccess(String result) {
                SearchKeyword_Bean math = new Gson().fromJson(result, SearchKeyword_Bean.class);
                callback.onKeywordResult(math);
        }

        /**
         * The error text sent to the listener is the same as the stock lookup's, so the listener
         * cannot tell which of the two searches failed.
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
                        Log.v("lzjf", "未知错误");
                }

                callback.onError("错误信息");
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
}
