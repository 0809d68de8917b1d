/*
 * Declares reporting an item by id alone or by id, type and name, through
 * StockRepository.StockListener.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.StockRepository;

public interface ReportCallback {

    void reportItem(String id, StockRepository.StockListener listener);

    void reportItem(String id, String type, String name, StockRepository.StockListener listener);

}
