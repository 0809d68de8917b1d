/*
 * Completes the cancelOrder call in MineDataRepository, which fetches the concern list. The JSON
 * body becomes a MineAttention_Bean that is passed straight to onAttentionLoaded. Errors are
 * logged under lzjf and reach the listener only as one fixed string, so the HTTP message and body
 * stay in the log.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.MineAttention_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 关注列表请求回调
 */
class AttentionCallback implements Callback.CommonCallback<String> {
    final MineDataRepository.MineDataListener listener;
    final MineDataRepository repository;

    AttentionCallback(MineDataRepository repository, MineDataRepository.MineDataListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        MineAttention_Bean bean = gson.fromJson(result, MineAttention_Bean.class);
        listener.onAttentionLoaded(bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            Log.v("lzjf", "网络错误，" + responseMsg + "," + errorResult);
        } else {
            Log.v("lzjf","未知错误");
        }
        // isOnCallback is not consulted, so every failure path ends in this same onError call.
        listener.onError("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {
    }
}
