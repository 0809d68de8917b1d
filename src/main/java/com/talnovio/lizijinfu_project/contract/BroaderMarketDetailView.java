/*
 * Declares how a view takes a BroaderMarket_Bean detail and hides its loading state.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;

public interface BroaderMarketDetailView {

    void showDetail(BroaderMarket_Bean detail);

    void hideLoading();
}
