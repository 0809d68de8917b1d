/*
 * Builds two stock requests whose results come back on a StockListener: a single-stock detail,
 * parsed by MarketDataCallback into onMarketData, and a ranking list, parsed by StockListCallback
 * into onStockList. Both are asynchronous posts and share no state. Unlike MarketRepository, a
 * missing stock code here does not fail; a fixed default code is used.
 */
package com.talnovio.lizijinfu_project.api;

import com.blankj.utilcode.utils.StringUtils;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.bean.StockList_Bean;
import com.talnovio.lizijinfu_project.callback.network.ReportCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;

import org.xutils.x;

import java.util.List;

public class StockRepository implements ReportCallback {


    public interface StockListener {
        void onFailed(String errMsg);

        void onMarketData(BroaderMarket_Bean marketData);

        void onStockList(List<StockList_Bean> list);

    }

    @Override
    public void reportItem(String code, StockListener listener) {
        String url = null;
        // null or a zero-length code both take the default branch; a non-empty code is appended
        // unchanged.
        if (StringUtils.isEmpty(code)) {
            // 未传入股票编号时使用默认编号
            url = ApiUrls.stockDetailUrl + "00419";
        } else {
            url = ApiUrls.stockDetailUrl + code;
        }
        ApiRequest request = new ApiRequest(url);
        MarketDataCallback dataCallback1 = new MarketDataCallback(this, listener);
        x.http().post(request, dataCallback1);
    }


    @Override
    public void reportItem(String node, String sort, String asc, StockListener listener) {
        String url = ApiUrls.stockRankingListUrl;
        ApiRequest request = new ApiRequest(url);
        // A fixed row count of "20" is requested; the list length delivered still follows whatever
        // the reply's "list" array holds.
        request.addBodyParameter("num", "20");
        // node, sort and asc are passed through unchecked as body fields; their allowed values are
        // set by the server.
        request.addBodyParameter("node", node);
        request.addBodyParameter("sort", sort);
        request.addBodyParameter("asc", asc);
        StockListCallback dataCallback = new StockListCallback(this, listener);
        x.http().post(request, dataCallback);
    }


}
