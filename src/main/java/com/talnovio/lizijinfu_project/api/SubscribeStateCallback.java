/*
 * Parses the reply to SubscribeRepository.cancelSubscription into a State_Bean and sends it to
 * onStateChanged when its state is true, or sends the server's message to onFailed otherwise.
 * Transport errors are logged and reported with a fixed message. Cancellation and completion are
 * ignored.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.State_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class SubscribeStateCallback implements Callback.CommonCallback<String> {
    final SubscribeRepository owner;
    final SubscribeRepository.SubscribeListener listener;

    SubscribeStateCallback(SubscribeRepository owner, SubscribeRepository.SubscribeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        State_Bean State_Bean = gson.fromJson(result, State_Bean.class);
        // The state flag in the body, not the HTTP outcome, decides success, so a delivered reply
        // can still end in onFailed.
        if (State_Bean.getState()) {
            listener.onStateChanged(State_Bean);
        } else {
            // The server's message is passed on verbatim, so the listener can show the reason for
            // a refusal.
            listener.onFailed(State_Bean.getMessage());
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The exception text is logged but not forwarded; the listener gets the same fixed string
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
