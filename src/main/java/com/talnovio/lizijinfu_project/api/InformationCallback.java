/*
 * Completion callback for an InformationApi request. It parses the reply into an Information_Bean
 * and calls showInformation. On an error it logs the cause and calls showError with a fixed
 * message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.Information_Bean;

import org.xutils.common.Callback;

class InformationCallback implements Callback.CommonCallback<String> {

    final InformationApi api;
    final InformationApi.InformationListener listener;

    InformationCallback(InformationApi api, InformationApi.InformationListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String jsonString) {
        Gson gson = new Gson();
        // Malformed JSON throws here; xUtils then calls onError with isOnCallback true, so the
        // listener hears showError.
        Information_Bean information_bean = gson.fromJson(jsonString, Information_Bean.class);
        listener.showInformation(information_bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // For an HttpException the log line carries the message and the server's error body. Any
        // other throwable, such as a parse failure, logs only a generic line.
        if (ex instanceof org.xutils.ex.HttpException) { // 网络错误
            org.xutils.ex.HttpException httpEx = (org.xutils.ex.HttpException) ex;
            int responseCode = httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            Log.v("lzjf", "网络错误，" + responseMsg + "," + errorResult);
        } else { // 其他错误
            Log.v("lzjf", "未知错误");
        }
        // The listener gets the same text for every failure.
        listener.showError("错误信息");
    }

    /**
     * A cancelled request triggers neither showInformation nor showError.
     */
    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
