/*
 * Parses the reply to LiveRepository.loadFeed(listener), the all-rooms list request, into a
 * TheLive_Bean and hands it to onTheLive. Errors are logged and reported through onFailed with a
 * fixed message. Cancel and finish hooks are empty.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.TheLive_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class TheLiveCallback implements Callback.CommonCallback<String> {
    final LiveRepository owner;
    final LiveRepository.LiveListener listener;

    TheLiveCallback(LiveRepository owner, LiveRepository.LiveListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        // No field is checked before delivery; an empty body makes Gson return null, which the
        // listener receives.
        TheLive_Bean TheLive_Bean = gson.fromJson(result, TheLive_Bean.class);
        listener.onTheLive(TheLive_Bean);

    }


    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The HTTP branch logs message and body, the other branch a fixed line; the listener sees
        // the same text either way.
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
