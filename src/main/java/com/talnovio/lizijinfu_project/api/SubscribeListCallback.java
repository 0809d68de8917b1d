/*
 * Parses the reply to SubscribeRepository.loadSubscribeList into a SubscribeList_Bean and hands it
 * to onSubscribeList. Errors are logged and reported with a fixed message through onFailed. Cancel
 * and finish hooks are empty.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.SubscribeList_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class SubscribeListCallback implements Callback.CommonCallback<String> {
    final SubscribeRepository owner;
    final SubscribeRepository.SubscribeListener listener;

    SubscribeListCallback(SubscribeRepository owner, SubscribeRepository.SubscribeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SubscribeList_Bean subscribeList_Bean = gson.fromJson(result, SubscribeList_Bean.class);
        // Unlike the state and reference-column callbacks, no server state flag is checked, so the
        // bean is delivered whatever it says; an empty body gives null.
        listener.onSubscribeList(subscribeList_Bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Both branches report the same fixed text, so the listener cannot see which kind of error
        // occurred.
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
