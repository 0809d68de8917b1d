/*
 * Requests the detail of one stock by appending its code to stockDetailUrl and lets MarketCallback
 * deliver the parsed BroaderMarket_Bean to the listener. A missing code is rejected before any
 * network call.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.blankj.utilcode.utils.StringUtils;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.callback.network.ProfileCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;

import org.xutils.x;

public class MarketRepository implements ProfileCallback {


    public interface MarketListener {
        void onFailed(String errMsg);
        void onMarketData(BroaderMarket_Bean marketData);
    }

    @Override
    public void updateProfile(String StockId, MarketListener listener) {
        String url = null;
        // isEmpty is true for null or a zero-length string; in that case onFailed runs
        // synchronously on the caller's thread and no request is sent. A blank string such as " "
        // is not empty and is sent.
        if (StringUtils.isEmpty(StockId)) {
            listener.onFailed("错误信息");
            Log.v("lzjf", "未获取到股票编号");
            return;
        } else {
            // The code is appended as it is, so code "12345" gives stockDetailUrl followed
            // directly by "12345".
            url = ApiUrls.stockDetailUrl + StockId;
        }
        ApiRequest request = new ApiRequest(url);
        MarketCallback marketCallback = new MarketCallback(this, listener);
        x.http().post(request, marketCallback);
    }



}
