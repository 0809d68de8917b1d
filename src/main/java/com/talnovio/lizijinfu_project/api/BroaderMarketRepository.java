/*
 * Builds the two market requests and posts them with xUtils: one sends the favorite stock list to
 * fetch quotes, the other looks a stock up by code or name. Each request gets its own response
 * class that decodes the JSON and reports back through the nested BroaderMarketCallback, so every
 * result arrives asynchronously.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.talnovio.lizijinfu_project.bean.SearchStock_Bean;
import com.talnovio.lizijinfu_project.callback.network.TagCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.NumberUtils;

import org.xutils.x;

import java.util.List;

public class BroaderMarketRepository implements TagCallback {
    public interface BroaderMarketCallback {
        void onMarketLoaded(BroaderMarket_Bean marketData);
        void onStockFound(SearchStock_Bean stockBean);
        void onError(String errorMsg);
    }

    /**
     * Each favorite becomes an indexed form field, StockList[0], StockList[1] and so on, whose
     * value is its market string followed by its code. With no favorites a single default entry is
     * sent, so the request never carries an empty list.
     */
    @Override
    public void loadTags(List<FavoriteStock> FavoriteData, BroaderMarketCallback callback) {
        ApiRequest marketRequest = new ApiRequest(ApiUrls.stockListUrl);
        if(FavoriteData.size()>0){
            for(int i = 0; i<FavoriteData.size(); i++){
                marketRequest.addBodyParameter("StockList["+i+"]",FavoriteData.get(i).getMarket()+FavoriteData.get(i).getCode());
            }
        }else{
            marketRequest.addBodyParameter("StockList[0]","00700");
        }

        x.http().post(marketRequest, new BroaderMarketRequestCallback(this, callback));
    }

    @Override
    public void loadTags(String searchResult, BroaderMarketCallback callback) {
        ApiRequest searchRequest = new ApiRequest(ApiUrls.stockNameUrl);

        // A query that NumberUtils.isNumeric accepts and that is longer than two characters, such
        // as "123", is sent as stockid; "12" or any non-numeric text is sent as name.
        if (NumberUtils.isNumeric(searchResult)) {
            if (searchResult.length() > 2) {
                searchRequest.addBodyParameter("stockid", searchResult);
            } else {
                searchRequest.addBodyParameter("name", searchResult);
            }
        } else {
            searchRequest.addBodyParameter("name", searchResult);
        }

        x.http().post(searchRequest, new BroaderSearchStockRequestCallback(this, callback));
    }
}
