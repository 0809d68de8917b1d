/*
 * Parses the reply to SubscribeRepository.loadReferenceColumn into a ReferenceColumn_Bean and
 * routes it by the server's state flag: true goes to onReferenceColumn, false to onFailed with the
 * server's own message. Transport errors are logged and reported with a fixed message. Cancel and
 * finish hooks are empty.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.ReferenceColumn_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class ReferenceColumnCallback implements Callback.CommonCallback<String> {
    final SubscribeRepository owner;
    final SubscribeRepository.SubscribeListener listener;

    ReferenceColumnCallback(SubscribeRepository owner, SubscribeRepository.SubscribeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        ReferenceColumn_Bean referenceColumn_Bean = gson.fromJson(result, ReferenceColumn_Bean.class);
        // A reply that arrived over HTTP can still be a failure: the state flag in the body
        // decides, so onFailed may be called from onSuccess.
        if (referenceColumn_Bean.isState()) {
            listener.onReferenceColumn(referenceColumn_Bean);
        } else {
            // Here the listener receives the server's message text, unlike onError below, which
            // sends a fixed string.
            listener.onFailed(referenceColumn_Bean.getMessage());
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only the log line differs between the branches; the listener gets the same fixed text
        // for every transport error.
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else { // 其他错误
            Log.v("lzjf", "未知错误:" + ex.toString());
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
