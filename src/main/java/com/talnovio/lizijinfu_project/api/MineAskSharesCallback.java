/*
 * Handles the reply for ProfileRepository by logging the raw body, parsing it into
 * MineAskShares_Bean and passing that to onAskSharesLoaded. On a request error it logs the details
 * and calls onError with a fixed text, while the cancel and finish hooks do nothing.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.MineAskShares_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class MineAskSharesCallback implements Callback.CommonCallback<String> {
    final ProfileRepository api;
    final ProfileRepository.ProfileListener listener;

    MineAskSharesCallback(ProfileRepository api, ProfileRepository.ProfileListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        // The raw body is logged at verbose level under tag lzjf before parsing, so it is in the
        // log even if Gson then throws on malformed JSON.
        Log.v("lzjf", result);
        MineAskShares_Bean bean = new Gson().fromJson(result, MineAskShares_Bean.class);
        listener.onAskSharesLoaded(bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The details reach only the log; the listener always gets the same fixed string, whatever
        // the cause.
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else {
            Log.v("lzjf", "未知错误");
        }

        listener.onError("错误信息");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
