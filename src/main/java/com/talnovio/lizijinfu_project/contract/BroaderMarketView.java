/*
 * Declares how a view takes a BroaderMarket_Bean and hides its loading state.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;

/**
 * 大盘的V层，主要控制大盘页面
 */

public interface BroaderMarketView {

    void showBroaderMarket(BroaderMarket_Bean broaderMarket);

    void hideLoading();
}
