/*
 * Declares one callback that hands the page a FreeAskShares_Bean.ModelBean to display.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.FreeAskShares_Bean;

/**
 * 免费问股的V层，主要控制免费问股页面。
 */

public interface FreeAskSharesView {

    void showFreeAskShares(FreeAskShares_Bean.ModelBean model);
}
