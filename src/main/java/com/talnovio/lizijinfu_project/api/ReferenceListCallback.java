/*
 * Handles the list reply for ReferenceApi: the body becomes a ReferenceList_Bean, whose state flag
 * decides between onReferenceList and onFailure with the server message. Request errors are logged
 * and then reported through onFailure as a fixed prefix joined to the exception's toString, and
 * the cancel and finish hooks do nothing.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.ReferenceList_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class ReferenceListCallback implements Callback.CommonCallback<String> {
    final ReferenceApi api;
    final ReferenceApi.ReferenceListener listener;

    ReferenceListCallback(ReferenceApi api, ReferenceApi.ReferenceListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        ReferenceList_Bean bean = new Gson().fromJson(result, ReferenceList_Bean.class);
        // A false state stops the list from reaching onReferenceList, so a page the server rejects
        // shows up only as a failure message.
        if (bean.isState()) {
            listener.onReferenceList(bean);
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

        // The listener's text joins the fixed prefix directly to ex.toString() with no separator.
        listener.onFailure("错误信息"+ex.toString());
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
