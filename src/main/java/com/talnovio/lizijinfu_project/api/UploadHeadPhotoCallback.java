/*
 * Handles the reply to a head-photo upload for ProfileRepository by parsing the body into
 * UploadHeadPhoto_Bean and passing it to onHeadPhotoUploaded. On a request error it logs details
 * and calls onError with a fixed text, and cancelling the upload makes no listener call.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.UploadHeadPhoto_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class UploadHeadPhotoCallback implements Callback.CommonCallback<String> {
    final ProfileRepository api;
    final ProfileRepository.ProfileListener listener;

    UploadHeadPhotoCallback(ProfileRepository api, ProfileRepository.ProfileListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        // No state check is made, so whether the upload was accepted must be read from the bean by
        // the listener.
        UploadHeadPhoto_Bean bean = new Gson().fromJson(result, UploadHeadPhoto_Bean.class);
        listener.onHeadPhotoUploaded(bean);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else {
            // Unlike several sibling callbacks, the non-HTTP branch also logs the exception
            // message.
            Log.v("lzjf", "未知错误"+ex.getMessage());
        }

        listener.onError("错误信息");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
