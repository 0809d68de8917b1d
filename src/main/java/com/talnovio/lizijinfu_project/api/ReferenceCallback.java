/*
 * Handles the subscription-list reply from reviewOrder in MineDataRepository. It checks the parsed
 * MyReference_Bean's state: true delivers the bean via onReferenceLoaded, and false becomes
 * onError("数据获取失败"). Transport failures are logged and reported as the fixed onError text, so the
 * listener sees different error strings for a server-side refusal and for a network failure.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.MyReference_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 我的订阅返回回调
 */
class ReferenceCallback implements Callback.CommonCallback<String> {
    final MineDataRepository.MineDataListener listener;
    final MineDataRepository repository;

    ReferenceCallback(MineDataRepository repository, MineDataRepository.MineDataListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        MyReference_Bean bean = gson.fromJson(result, MyReference_Bean.class);
        // A reply that parses but has state false never reaches onReferenceLoaded.
        if (bean.isState()) {
            listener.onReferenceLoaded(bean);
        } else {
            listener.onError("数据获取失败");
        }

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
        listener.onError("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {
    }
}
