/*
 * Runs one search text as two independent xUtils posts: a keyword search with a page number, and a
 * stock lookup by code or name. Each reply has its own response class, and both report through the
 * same SearchCallback in no fixed order.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.SearchKeyword_Bean;
import com.talnovio.lizijinfu_project.bean.SearchStock_Bean;
import com.talnovio.lizijinfu_project.callback.network.RatingCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.NumberUtils;

import org.xutils.x;

public class SearchRepository implements RatingCallback {
    public interface SearchCallback {
        void onKeywordResult(SearchKeyword_Bean keywordResult);
        void onStockResult(SearchStock_Bean stockResult);
        void onError(String errorMsg);
    }

    @Override
    public void rateItem(String strPage, String str, SearchCallback callback) {
        // Create and execute first API request for keyword search
        ApiRequest searchRequest = new ApiRequest(ApiUrls.searchResultUrl);
        searchRequest.addBodyParameter("Content", str);
        searchRequest.addBodyParameter("Page", strPage);

        // The stock lookup below does not wait for this post, so a failure here does not stop the
        // second request.
        x.http().post(searchRequest, new SearchKeywordRequestCallback(this, callback));

        // Create and execute second API request for stock search
        ApiRequest stockRequest = new ApiRequest(ApiUrls.stockNameUrl);

        // Numeric text longer than two characters, such as "123", is sent as stockid, while "12"
        // and non-numeric text are sent as name.
        if (NumberUtils.isNumeric(str)) {
            if (str.length() > 2) {
                stockRequest.addBodyParameter("stockid", str);
            } else {
                stockRequest.addBodyParameter("name", str);
            }
        } else {
            stockRequest.addBodyParameter("name", str);
        }

        x.http().post(stockRequest, new SearchStockRequestCallback(this, callback));
    }
}
