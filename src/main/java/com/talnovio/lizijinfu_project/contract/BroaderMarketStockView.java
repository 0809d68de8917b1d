/*
 * Declares how a view takes a BroaderMarket_Bean for its detail display and hides loading.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;

/**
 * 大盘的V层，主要控制大盘页面
 */

public interface BroaderMarketStockView {

    void showBroaderMarketDetail(BroaderMarket_Bean data);

    void hideLoading();
}
