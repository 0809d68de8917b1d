/*
 * Requests one page of recommended stocks by POSTing the page index as the Page field to the
 * appraisal-list URL; RecommendStockCallback parses the reply and reports it to the listener.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.RecommendStock_Bean;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import org.xutils.x;

public class RecommendStockApi {
    public void loadRecommendStocks(String pageIndex, RecommendStockListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.appraisalListUrl);
        // The page index is sent exactly as the caller's string, with no parsing or range check on
        // this side.
        request.addBodyParameter("Page", pageIndex);
        x.http().post(request, new RecommendStockCallback(this, listener));
    }

    public interface RecommendStockListener {
        void onRecommendStocks(RecommendStock_Bean bean);

        void onFailure(String msg);
    }
}
