/*
 * Declares order operations that each take a MineDataRepository.MineDataListener: loading by id or
 * from a list of DelCollect_Bean items, and cancel, confirm, pay, refund, review, ship and track
 * by id.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.MineDataRepository;
import com.talnovio.lizijinfu_project.bean.DelCollect_Bean;

import java.util.List;

public interface OrderCallback {

    void loadOrders(String id, MineDataRepository.MineDataListener listener);

    /**
     * This overload takes the items themselves instead of an id, so the caller supplies the list
     * directly rather than naming which orders to load.
     */
    void loadOrders(List<DelCollect_Bean> items, MineDataRepository.MineDataListener listener);

    void cancelOrder(String id, MineDataRepository.MineDataListener listener);

    void confirmOrder(String id, MineDataRepository.MineDataListener listener);

    void payOrder(String id, MineDataRepository.MineDataListener listener);

    void refundOrder(String id, MineDataRepository.MineDataListener listener);

    void reviewOrder(String id, MineDataRepository.MineDataListener listener);

    void shipOrder(String id, MineDataRepository.MineDataListener listener);

    void trackOrder(String id, MineDataRepository.MineDataListener listener);

}
