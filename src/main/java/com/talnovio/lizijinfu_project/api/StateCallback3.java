/*
 * Completion callback for CombinationApi.fetchCombinationState. It parses the reply into a
 * State_Bean with Gson and passes it to onCombinationState. On an error it logs the cause and
 * calls onFailure with a fixed message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.State_Bean;

import org.xutils.common.Callback;

class StateCallback3 implements Callback.CommonCallback<String> {

    final CombinationApi api;
    final CombinationApi.CombinationListener listener;

    StateCallback3(CombinationApi api, CombinationApi.CombinationListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String jsonString) {
        Gson gson = new Gson();
        // Gson returns null for an empty body, so onCombinationState may be called with null.
        State_Bean state_bean = gson.fromJson(jsonString, State_Bean.class);
        listener.onCombinationState(state_bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof org.xutils.ex.HttpException) { // 网络错误
            org.xutils.ex.HttpException httpEx = (org.xutils.ex.HttpException) ex;
            int responseCode = httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            Log.v("lzjf", "网络错误，" + responseMsg + "," + errorResult);
        } else { // 其他错误
            Log.v("lzjf", "未知错误");
        }
        // Both branches end here with identical text for the listener.
        listener.onFailure("错误信息");
    }

    /**
     * Cancellation is ignored; the listener gets no call.
     */
    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
