/*
 * Loads full-screen market details for one input through MarketRepository. setScrollTag sends the
 * request with this presenter as the listener. The answer goes to the view's showDetail, and a
 * failure hides its loading state.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;
import android.util.Log;

import com.talnovio.lizijinfu_project.api.MarketRepository;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.contract.BroaderMarketDetailView;
import com.talnovio.lizijinfu_project.callback.network.ProfileCallback;
import com.talnovio.lizijinfu_project.callback.ui.ScrollView2;

public class StockListPresenter implements ScrollView2, MarketRepository.MarketListener {
    private ProfileCallback request;
    private Context mContext;
    private BroaderMarketDetailView view;

    /**
     * Logs a fixed message instead of msg, then hides the view's loading state.
     */
    @Override
    public void onFailed(String msg) {
        Log.d("lzjf", "全屏的股票加载数据失败！");
        view.hideLoading();
    }

    public StockListPresenter(Context context, BroaderMarketDetailView view) {
        this.mContext = context;
        this.view = view;
        request = new MarketRepository();
    }

    @Override
    public void onMarketData(BroaderMarket_Bean broaderMarketBean) {
        view.showDetail(broaderMarketBean);
    }

    @Override
    public void setScrollTag(String input) {
        request.updateProfile(input, this);
    }

}
