/*
 * Handles the reply to the post that UserInfoApi.loadHistory(code, machineCode, listener) sends to
 * ApiUrls.addInstallRecordUrl. The JSON is parsed into an UploadHeadPhoto_Bean and given to
 * showUploadHeadPhoto. A failed request is logged and ends in showError with a fixed message.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.UploadHeadPhoto_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 功能：统计回调
 */
class UploadHeadPhotoCallback2 implements Callback.CommonCallback<String> {

    final UserInfoApi owner;
    final UserInfoApi.UserInfoListener listener;

    UploadHeadPhotoCallback2(UserInfoApi owner, UserInfoApi.UserInfoListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gsons = new Gson();
        // No success flag is checked. A null or empty body gives the listener a null bean.
        UploadHeadPhoto_Bean uploadHeadPhoto_bean = gsons.fromJson(result, UploadHeadPhoto_Bean.class);
        listener.showUploadHeadPhoto(uploadHeadPhoto_bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // 有网络，服务内部错误
        if (ex instanceof HttpException) {
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            // Only HttpException carries the server's reply body, logged here after the message.
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else {
            Log.v("lzjf", "未知错误");
        }
        // Both error branches end with this one constant message.
        listener.showError("错误信息");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
