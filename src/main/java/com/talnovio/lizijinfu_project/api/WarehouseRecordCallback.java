/*
 * Handles the reply to PositionRepository's position statistics list request. Gson parses the JSON
 * into a WarehouseRecord_Bean, and its state flag decides the outcome. True delivers the bean to
 * onWarehouseRecord. False, like any request error, calls onResult with a text and true as the
 * second argument.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.WarehouseRecord_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 功能：仓位统计列表回调
 */
class WarehouseRecordCallback implements Callback.CommonCallback<String> {

    final PositionRepository owner;
    final PositionRepository.PositionListener listener;

    WarehouseRecordCallback(PositionRepository owner, PositionRepository.PositionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gsons = new Gson();
        WarehouseRecord_Bean warehouseRecord_bean = gsons.fromJson(result, WarehouseRecord_Bean.class);
        // For example, a body with state false gives onResult a fixed load-failed text with true.
        // PositionRecordCallback sends false in that position.
        boolean isSuccess = warehouseRecord_bean.isState();
        if (isSuccess) {
            listener.onWarehouseRecord(warehouseRecord_bean);
        } else {
            listener.onResult("数据加载失败",true);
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
        // The exception's toString is appended, showing its class name and message after the fixed
        // prefix.
        listener.onResult("错误信息"+ex.toString(),true);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
