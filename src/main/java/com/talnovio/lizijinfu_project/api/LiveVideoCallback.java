/*
 * Parses the reply to LiveRepository's single-room video request into a LiveVideo_Bean and passes
 * it to onLiveVideo. Errors are logged and the listener gets a fixed message through onFailed. The
 * cancel and finish hooks are empty.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.LiveVideo_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class LiveVideoCallback implements Callback.CommonCallback<String> {
    final LiveRepository owner;
    final LiveRepository.LiveListener listener;

    LiveVideoCallback(LiveRepository owner, LiveRepository.LiveListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        // The local variable carries another bean's name but holds the LiveVideo_Bean parsed from
        // this reply; an empty body gives null.
        LiveVideo_Bean AnalystsCombination_Bean = gson.fromJson(result, LiveVideo_Bean.class);
        listener.onLiveVideo(AnalystsCombination_Bean);

    }


    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Either branch ends in the same onFailed call, so the listener gets identical text for
        // HTTP and other errors.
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
