/*
 * Parses the market-data reply for LiveRepository.refreshFeed into a BroaderMarket_Bean and gives
 * it to the listener together with the request handle the repository stored. Errors are logged and
 * reported with the tag "MarketData". Cancel and finish hooks are empty.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class LiveMarketCallback implements Callback.CommonCallback<String> {
    /**
     * Read in onSuccess to fetch the pendingCall handle; the other callbacks of this repository
     * only hold it.
     */
    final LiveRepository owner;
    final LiveRepository.LiveListener listener;

    LiveMarketCallback(LiveRepository owner, LiveRepository.LiveListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        BroaderMarket_Bean BroaderMarket_Bean = gson.fromJson(result, BroaderMarket_Bean.class);
        // pendingCall is read when the reply arrives, not when the request was sent, so if
        // refreshFeed has run again meanwhile the listener gets the newer request's handle.
        listener.onMarketData(BroaderMarket_Bean, owner.pendingCall);
    }


    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        } else { // 其他错误
            Log.v("lzjf", "未知错误" + ex.toString());
        }

        // The text "MarketData" rather than a generic message lets the listener tell a failed
        // market refresh apart from the other LiveRepository failures.
        listener.onFailed("MarketData");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
