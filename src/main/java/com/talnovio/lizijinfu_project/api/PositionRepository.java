/*
 * Posts two paged record requests keyed by a subscription id. Both send the same body fields "ID"
 * and "Page" but go to different endpoints and hand the reply to different callbacks built with
 * this repository and the caller's PositionListener. The calls share no state and are
 * asynchronous, so their replies may arrive in any order.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.bean.PositionRecord_Bean;
import com.talnovio.lizijinfu_project.bean.WarehouseRecord_Bean;
import com.talnovio.lizijinfu_project.callback.network.SignCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;

import org.xutils.x;

public class PositionRepository implements SignCallback {


    /**
     * Receives the results of both requests; each callback reports on the instance passed in with
     * its request.
     */
    public interface PositionListener {
        void onResult(String toString, boolean check);

        void onWarehouseRecord(WarehouseRecord_Bean warehouseRecord_bean);

        void onPositionRecord(PositionRecord_Bean positionRecord_Bean);
    }

    @Override
    public void checkIn(String SubscribeId, String FeedPage, PositionListener listener) {
        String url = ApiUrls.operateRecordListUrl;
        ApiRequest request = new ApiRequest(url);
        request.addBodyParameter("ID", SubscribeId);
        request.addBodyParameter("Page", FeedPage);
        WarehouseRecordCallback warehouseRecordCallback = new WarehouseRecordCallback(this, listener);
        x.http().post(request, warehouseRecordCallback);
    }

    @Override
    public void undoCheckIn(String SubscribeId, String FeedPage, PositionListener listener) {
        String url = ApiUrls.combinationStockListUrl;
        ApiRequest request = new ApiRequest(url);
        request.addBodyParameter("ID", SubscribeId);
        request.addBodyParameter("Page", FeedPage);
        PositionRecordCallback positionRecordCallback = new PositionRecordCallback(this, listener);
        x.http().post(request, positionRecordCallback);
    }
    
}
