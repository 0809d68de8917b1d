/*
 * Handles the reply to the post that InformationApi.toggleFavorite sends to
 * ApiUrls.pointDetailUrl. The JSON is parsed into a GetPointDetail_Bean and passed to
 * showPointDetail. Failures are logged and end in showError with a fixed message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.GetPointDetail_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 功能:  观点详情回调
 */
class PointDetailCallback implements Callback.CommonCallback<String> {

    
    final InformationApi owner;
    final InformationApi.InformationListener listener;
    

    PointDetailCallback(InformationApi owner, InformationApi.InformationListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gsons = new Gson();
        // No state field is read; the parsed bean, null for an empty body, goes straight to the
        // listener.
        GetPointDetail_Bean getPointDetail_bean = gsons.fromJson(result, GetPointDetail_Bean.class);
        listener.showPointDetail(getPointDetail_bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // 有网络，服务内部错误
        if (ex instanceof HttpException) {
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            // The exception message and server body are joined with a comma into one verbose log
            // line under lzjf.
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());

        } else {
            Log.v("lzjf", "未知错误");
        }
        // Called after both branches, so the listener sees one text for all errors.
        listener.showError("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
