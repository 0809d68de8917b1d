/*
 * Declares how a page takes a WarehouseRecord_Bean or switches to an empty state.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.WarehouseRecord_Bean;

/**
 * 仓位记录的V层，主要控制仓位记录页面。
 */

public interface WarehouseRecordView {

    void showRecord(WarehouseRecord_Bean record);

    void showEmptyState();

}
