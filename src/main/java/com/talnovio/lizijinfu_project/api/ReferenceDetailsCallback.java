/*
 * Handles the detail reply by parsing it into ReferenceDetails_Bean and branching on its state
 * flag: true passes the bean to onReferenceDetails and false passes the server message to
 * onFailure. A request error is logged, and the failure text sent to the listener ends with the
 * exception's toString.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.ReferenceDetails_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class ReferenceDetailsCallback implements Callback.CommonCallback<String> {
    final ReferenceApi api;
    final ReferenceApi.ReferenceListener listener;

    ReferenceDetailsCallback(ReferenceApi api, ReferenceApi.ReferenceListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        ReferenceDetails_Bean bean = new Gson().fromJson(result, ReferenceDetails_Bean.class);
        // With state false and message M, the listener gets onFailure(M), the same method used for
        // network errors, so M and the error text arrive in one place.
        if (bean.isState()) {
            listener.onReferenceDetails(bean);
        } else {
            listener.onFailure(bean.getMessage());
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else {
            Log.v("lzjf", "未知错误:"+ex.toString());
        }

        // Unlike the fixed-text callbacks, the appended ex.toString() gives the listener the
        // exception class and message.
        listener.onFailure("错误信息"+ex.toString());
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
