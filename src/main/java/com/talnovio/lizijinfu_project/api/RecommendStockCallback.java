/*
 * Handles the recommended-stock reply by parsing it into RecommendStock_Bean and branching on the
 * bean's state flag. A true state delivers the bean to onRecommendStocks and a false state sends
 * the server's own message to onFailure, while a request error is logged and reported with a fixed
 * text.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.RecommendStock_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class RecommendStockCallback implements Callback.CommonCallback<String> {
    final RecommendStockApi api;
    final RecommendStockApi.RecommendStockListener listener;

    RecommendStockCallback(RecommendStockApi api, RecommendStockApi.RecommendStockListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        RecommendStock_Bean bean = new Gson().fromJson(result, RecommendStock_Bean.class);
        // For example, a reply with state false and message M leads to onFailure(M), and
        // onRecommendStocks is not called.
        if (bean.isState()) {
            listener.onRecommendStocks(bean);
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
            // The non-HTTP branch logs ex.toString(), so the exception class name appears in the
            // log along with its message.
            Log.v("lzjf", "未知错误:"+ex.toString());
        }

        listener.onFailure("错误信息");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
