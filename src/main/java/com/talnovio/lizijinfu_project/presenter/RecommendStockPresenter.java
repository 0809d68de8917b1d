/*
 * Connects RecommendStockActivity to a RecommendStockApi that it creates itself.
 * loadRecommendStocks forwards a page-number string. The api's callbacks either hand the result
 * bean to the activity's list or log the message and show the activity's network-error state.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;
import android.util.Log;

import com.talnovio.lizijinfu_project.api.RecommendStockApi;
import com.talnovio.lizijinfu_project.bean.RecommendStock_Bean;
import com.talnovio.lizijinfu_project.view.activity.RecommendStockActivity;

public class RecommendStockPresenter implements RecommendStockApi.RecommendStockListener {

    private RecommendStockActivity activity;
    private Context mContext;
    private RecommendStockApi model;

    public RecommendStockPresenter(RecommendStockActivity activity, Context mContext) {

        this.activity = activity;
        this.mContext = mContext;
        model = new RecommendStockApi();
    }

    public void loadRecommendStocks(String pageNumber) {

        model.loadRecommendStocks(pageNumber, this);
    }

    @Override
    public void onRecommendStocks(RecommendStock_Bean bean) {

        activity.showList(bean);
    }

    @Override
    public void onFailure(String message) {

        // The message is logged under the tag "lzjf" before the error state is shown.
        Log.d("lzjf", message);
        activity.showNetworkError();
    }

}
