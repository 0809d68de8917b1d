/*
 * Builds the live-room requests: each method posts an ApiRequest to one ApiUrls endpoint and pairs
 * it with its own callback, which receives this repository and the caller's LiveListener. Replies
 * come back asynchronously on the matching listener method, and every failure goes to onFailed.
 * Only the market refresh keeps its Cancelable in pendingCall, which LiveMarketCallback reads back
 * and forwards with the data. The requests share no other state, so they can overlap in any order.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.bean.AnalystsCombination_Bean;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.bean.GetTeacherLiveChatRecordList_Bean;
import com.talnovio.lizijinfu_project.bean.LiveVideo_Bean;
import com.talnovio.lizijinfu_project.bean.TheLive_Bean;
import com.talnovio.lizijinfu_project.callback.network.FeedCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;

import org.xutils.common.Callback;
import org.xutils.x;

public class LiveRepository implements FeedCallback {

    // 行情请求的句柄，随结果一起交给监听者
    Callback.Cancelable pendingCall = null;

    /**
     * Each request kind has its own success method; onMarketData also receives the handle of the
     * request that produced it, so the receiver can cancel it.
     */
    public interface LiveListener {
        void onFailed(String errMsg);

        void onTheLive(TheLive_Bean TheLive_Bean);

        void onAnalystsCombination(AnalystsCombination_Bean AnalystsCombination_Bean);

        void onLiveVideo(LiveVideo_Bean liveVideo_Bean);

        void onLiveChatRecords(GetTeacherLiveChatRecordList_Bean GetTeacherLiveChatRecordList_Bean);

        void onMarketData(BroaderMarket_Bean marketData, Callback.Cancelable call);
    }

    @Override
    public void loadFeed(LiveListener listener) {
        String url = ApiUrls.liveRoomAllListUrl;
        ApiRequest request = new ApiRequest(url);
        TheLiveCallback callback = new TheLiveCallback(this, listener);
        // post returns at once; the reply arrives later at the callback.
        x.http().post(request, callback);
    }

    @Override
    public void loadFeed(String liveRoomId, LiveListener listener) {
        String url = ApiUrls.vedioLiveRoomUrl;
        ApiRequest request = new ApiRequest(url);
        // The room id is sent in the body field "ID"; the callback passes the parsed
        // LiveVideo_Bean to onLiveVideo.
        request.addBodyParameter("ID", liveRoomId);
        LiveVideoCallback callback = new LiveVideoCallback(this, listener);
        x.http().post(request, callback);
    }

    @Override
    public void refreshFeed(LiveListener listener) {
        String url = ApiUrls.stockListUrl;
        ApiRequest request = new ApiRequest(url);
        // One fixed stock code is sent as the first element of the StockList array field; callers
        // cannot choose the code.
        request.addBodyParameter("StockList[0]", "00700");
        LiveMarketCallback dataCallback = new LiveMarketCallback(this, listener);
        // The returned Cancelable is kept so the listener can stop this request;
        // LiveMarketCallback reads it back from this field.
        pendingCall = x.http().post(request, dataCallback);
    }


    @Override
    public void refreshFeed(String liveRoomId, String page, LiveListener listener) {
        String url = ApiUrls.teacherLiveChatRecordListUrl;
        ApiRequest request = new ApiRequest(url);
        request.addBodyParameter("LiveRoomID", liveRoomId);
        // Page goes as the string the caller gave, e.g. "2", under the lowercase key "page".
        request.addBodyParameter("page", page);
        LiveChatRecordCallback callback = new LiveChatRecordCallback(this, listener);
        x.http().post(request, callback);
    }

    @Override
    public void loadFeed(String id, String page, LiveListener listener) {

        String url = ApiUrls.investCombinationListUrl;
        ApiRequest request = new ApiRequest(url);
        request.addBodyParameter("ID", id);
        // This endpoint takes "Page" with a capital letter, unlike the chat-record request above.
        request.addBodyParameter("Page", page);
        AnalystsCombinationCallback callback = new AnalystsCombinationCallback(this, listener);
        x.http().post(request, callback);
    }
}
