/*
 * Requests market and stock-list data from StockRepository and passes the results to one of two
 * views. Each constructor sets only one view. setClipTitle records the code it sends, and that
 * code later decides which view receives market data.
 */
package com.talnovio.lizijinfu_project.presenter;

import com.blankj.utilcode.utils.StringUtils;
import com.talnovio.lizijinfu_project.api.StockRepository;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.bean.StockList_Bean;
import com.talnovio.lizijinfu_project.contract.BroaderMarketPageView;
import com.talnovio.lizijinfu_project.contract.BroaderMarketView;
import com.talnovio.lizijinfu_project.callback.network.ReportCallback;
import com.talnovio.lizijinfu_project.callback.ui.ClipView;

import java.util.List;

public class BroaderMarketPresenter implements ClipView, StockRepository.StockListener {
    private ReportCallback model;
    private BroaderMarketPageView stockListView;
    private BroaderMarketView marketView;
    /**
     * This holds the last value passed to setClipTitle. If it is null or empty, market data goes
     * to stockListView; otherwise it goes to marketView. setClipPair leaves it unchanged, so the
     * last title call decides the routing for pair results too.
     */
    private String code;

    @Override
    public void onMarketData(BroaderMarket_Bean broaderMarketBean) {
        if (StringUtils.isEmpty(code)) {
            stockListView.showBroaderMarket(broaderMarketBean);
        } else {
            marketView.showBroaderMarket(broaderMarketBean);
        }
    }

    /**
     * Stock lists go only to stockListView, which only the BroaderMarketPageView constructor sets.
     */
    @Override
    public void onStockList(List<StockList_Bean> data) {
        stockListView.showStockList(data);
    }

    public BroaderMarketPresenter(BroaderMarketPageView view) {
        this.model = new StockRepository();
        this.stockListView = view;
    }

    public BroaderMarketPresenter(BroaderMarketView view) {
        this.marketView = view;
        this.model = new StockRepository();
    }

    /**
     * Because each constructor sets a single view, this hides the loading state on whichever view
     * exists. If neither is set, it does nothing.
     */
    @Override
    public void onFailed(String msg) {
        if (marketView != null) {
            marketView.hideLoading();
        } else {
            if (stockListView != null) {
                stockListView.hideLoading();
            }
        }
    }

    @Override
    public void setClipTitle(String input) {
        this.code = input;
        model.reportItem(input, this);
    }

    @Override
    public void setClipPair(String input2, String input3, String input4) {
        model.reportItem(input2, input3, input4, this);
    }
}
