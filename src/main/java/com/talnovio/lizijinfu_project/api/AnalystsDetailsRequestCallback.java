/*
 * Receives the xUtils reply to an analyst-details request made through AnalystApi, decodes the
 * JSON body with Gson into AnalystsDetails_Bean and hands it to the AnalystCallback listener.
 * Failures are logged and reported to the same listener with one fixed message, while cancellation
 * and completion do nothing.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.AnalystsDetails_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class AnalystsDetailsRequestCallback implements Callback.CommonCallback<String> {
        final AnalystApi repository;
        final AnalystApi.AnalystCallback callback;

        AnalystsDetailsRequestCallback(AnalystApi repository,
                                       AnalystApi.AnalystCallback callback) {
                this.repository = repository;
                this.callback = callback;
        }

        @Override
        public void onSuccess(String result) {
                AnalystsDetails_Bean details = new Gson().fromJson(result, AnalystsDetails_Bean.class);
                callback.onDetailsLoaded(details);
        }

        /**
         * The listener gets the same message text whatever the cause; the HTTP status and body
         * only reach the verbose log, so a caller cannot tell an HTTP failure from any other
         * failure.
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

                callback.onFailure("错误信息");
        }

        /**
         * Cancellation calls no listener method, so a cancelled request leaves the caller with
         * neither a result nor an error.
         */
        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
}
