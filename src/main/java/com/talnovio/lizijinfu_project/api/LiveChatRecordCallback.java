/*
 * Turns the reply to LiveRepository's chat-record page request into a
 * GetTeacherLiveChatRecordList_Bean with Gson and hands it to onLiveChatRecords. Errors are logged
 * and reported to the listener through onFailed with a fixed message. Cancellation and completion
 * are ignored.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.GetTeacherLiveChatRecordList_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class LiveChatRecordCallback implements Callback.CommonCallback<String> {
    final LiveRepository owner;
    final LiveRepository.LiveListener listener;

    LiveChatRecordCallback(LiveRepository owner, LiveRepository.LiveListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        // An empty body makes Gson return null, which reaches onLiveChatRecords as is; no field of
        // the bean is checked here.
        GetTeacherLiveChatRecordList_Bean GetTeacherLiveList_Bean = gson.fromJson(result, GetTeacherLiveChatRecordList_Bean.class);
        listener.onLiveChatRecords(GetTeacherLiveList_Bean);

    }


    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Unlike some sibling callbacks, the non-HTTP branch logs the exception message, but the
        // listener still gets only the fixed text.
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else { // 其他错误
            Log.v("lzjf", "未知错误" + ex.getMessage());
        }

        listener.onFailed("错误信息");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
