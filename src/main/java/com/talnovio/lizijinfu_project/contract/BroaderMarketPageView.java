/*
 * Declares how a page takes a BroaderMarket_Bean and a StockList_Bean list in separate calls, and
 * how it hides loading.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.bean.StockList_Bean;

import java.util.List;

/**
 * 大盘的V层，主要控制大盘页面
 */

public interface BroaderMarketPageView {

    void showBroaderMarket(BroaderMarket_Bean broaderMarket);

    void showStockList(List<StockList_Bean> stockList);

    void hideLoading();
}
