/*
 * Parses the reply to an AppVersionApi request into a State_Bean and passes it to the listener's
 * onFeedbackSent. Errors are logged and reported through onFailure with the exception text
 * appended. Cancellation and completion are ignored.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.State_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class StateCallback2 implements Callback.CommonCallback<String> {

    final AppVersionApi owner;
    final AppVersionApi.AppVersionListener listener;

    StateCallback2(AppVersionApi owner, AppVersionApi.AppVersionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        State_Bean State_Bean = gson.fromJson(result, State_Bean.class);
        // The bean goes to the listener without checking its state flag, so a server-side refusal
        // also arrives here and the listener must inspect it.
        listener.onFeedbackSent(State_Bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else { // 其他错误
            Log.v("lzjf", "未知错误");
        }
        // This listener's failure method is onFailure, and it receives the fixed prefix plus the
        // exception's toString.
        listener.onFailure("错误信息" + ex.toString());
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
