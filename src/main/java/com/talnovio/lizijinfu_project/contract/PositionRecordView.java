/*
 * Declares how a page takes a PositionRecord_Bean or switches to an empty state.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.PositionRecord_Bean;

/**
 * 持仓信息的V层，主要控制持仓信息页面。
 */

public interface PositionRecordView {

    void showRecord(PositionRecord_Bean record);

    void showEmptyState();
}
