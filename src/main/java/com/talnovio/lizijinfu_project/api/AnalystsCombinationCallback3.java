/*
 * Parses a JSON reply into an AnalystsCombination_Bean and delivers it through
 * InformationApi.InformationListener.showAnalystsCombination. A failed request is logged and
 * reported through showError with a fixed message. An instance serves as the xUtils completion
 * callback for a post made via InformationApi.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.AnalystsCombination_Bean;

import org.xutils.common.Callback;

class AnalystsCombinationCallback3 implements Callback.CommonCallback<String> {

    final InformationApi api;
    final InformationApi.InformationListener listener;

    AnalystsCombinationCallback3(InformationApi api, InformationApi.InformationListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String jsonString) {
        Gson gson = new Gson();
        // Gson returns null for an empty body, so the listener may receive null, while malformed
        // JSON throws instead of returning.
        AnalystsCombination_Bean analystsCombination_bean = gson.fromJson(jsonString, AnalystsCombination_Bean.class);
        listener.showAnalystsCombination(analystsCombination_bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only an HttpException carries the server's message and error body for the log; both
        // branches end in the same showError call.
        if (ex instanceof org.xutils.ex.HttpException) { // 网络错误
            org.xutils.ex.HttpException httpEx = (org.xutils.ex.HttpException) ex;
            int responseCode = httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            Log.v("lzjf", "网络错误，" + responseMsg + "," + errorResult);
        } else { // 其他错误
            Log.v("lzjf", "未知错误");
        }
        listener.showError("错误信息");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
