/*
 * Handles the position statistics reply for PositionRepository. Gson parses the JSON into a
 * PositionRecord_Bean, and its state flag decides the outcome. True delivers the bean to
 * onPositionRecord. False, like a network or HTTP error, calls onResult with a text and false as
 * the second argument.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.PositionRecord_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 功能:仓位统计回调
 */
class PositionRecordCallback implements Callback.CommonCallback<String> {

    final PositionRepository owner;
    final PositionRepository.PositionListener listener;

    PositionRecordCallback(PositionRepository owner, PositionRepository.PositionListener listener) {
        this.owner = owner;
        this.listener = listener;

    }

    @Override
    public void onSuccess(String result) {
        Gson gsons = new Gson();
        PositionRecord_Bean positionRecord_bean = gsons.fromJson(result, PositionRecord_Bean.class);
        // For example, a body with state false reaches onResult with a fixed load-failed text.
        // WarehouseRecordCallback passes true in the same position for the same outcomes.
        boolean isSuccess = positionRecord_bean.isState();
        if (isSuccess) {
            listener.onPositionRecord(positionRecord_bean);
        } else {
            listener.onResult("数据加载失败",false);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // 有网络，服务内部错误
        if (ex instanceof HttpException) {
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else {
            Log.v("lzjf", "未知错误");
        }
        // The exception's toString is appended, which is its class name followed by its message.
        // For example, an I/O failure appears after the fixed prefix.
        listener.onResult("错误信息"+ex.toString(),false);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
