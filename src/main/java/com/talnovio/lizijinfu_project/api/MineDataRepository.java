/*
 * Sends the requests behind the personal pages. Each OrderCallback method builds an ApiRequest for
 * one ApiUrls endpoint, adds a single form field and posts it asynchronously with xUtils. The
 * response goes to a dedicated callback class built with this repository and the caller's
 * MineDataListener. Results come back through MineDataListener, which has one method per payload
 * bean plus onError and onSuccess. Each method returns at once; its callback runs when the request
 * completes, and no state is shared between calls.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talnovio.lizijinfu_project.bean.Article_Bean;
import com.talnovio.lizijinfu_project.bean.DelCollect_Bean;
import com.talnovio.lizijinfu_project.bean.MineAskShares_Bean;
import com.talnovio.lizijinfu_project.bean.MineAttention_Bean;
import com.talnovio.lizijinfu_project.bean.MoreSpecialist_Bean;
import com.talnovio.lizijinfu_project.bean.MyCombination_Bean;
import com.talnovio.lizijinfu_project.bean.MyFavorite_Bean;
import com.talnovio.lizijinfu_project.bean.MyMessage_Bean;
import com.talnovio.lizijinfu_project.bean.MyReference_Bean;
import com.talnovio.lizijinfu_project.callback.network.OrderCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import org.xutils.x;

import java.util.List;

public class MineDataRepository implements OrderCallback {
    /**
     * 收藏列表
     * @param page
     * @param listener
     */
    @Override
    public void loadOrders(String page,MineDataListener listener) {
        // Posts the page number as Page; FavoriteCallback parses the reply into MyFavorite_Bean.
        String url = ApiUrls.collectArticleListUrl;
        ApiRequest params = new ApiRequest(url);
        params.addBodyParameter("Page",page);
        x.http().post(params, new FavoriteCallback(this,listener));

    }

    /**
     * 取消收藏或删除文章
     * @param list
     * @param listener
     */
    @Override
    public void loadOrders(List<DelCollect_Bean> list, MineDataListener listener) {
        // A null or empty list never reaches the network: the listener gets onError("参数为空")
        // synchronously, before this method returns.
        if (list != null && list.size() > 0) {
            String url = ApiUrls.batchDelCollectUrl;
            ApiRequest params = new ApiRequest(url);
            // Builds one JSON array of {ID, State} objects, one per list element in order, and
            // sends it as a single form field named json. For example, two items produce an array
            // of two objects.
            JsonArray jsonArray = new JsonArray();
            for (int i = 0;i < list.size(); i++) {
                JsonObject jo = new JsonObject();
                jo.addProperty("ID",list.get(i).getID());
                jo.addProperty("State",list.get(i).getState());
                jsonArray.add(jo);
            }
            Log.d("lzjf", "json" + jsonArray.toString());
            params.addBodyParameter("json",jsonArray.toString());
            // ArticleCallback2 maps the reply's state to onSuccess("article") or
            // onSuccess("article failure").
            x.http().post(params, new ArticleCallback2(this,listener));
        } else {
            listener.onError("参数为空");
        }

    }

    /**
     * 关注列表
     * @param UserID
     * @param listener
     */
    @Override
    public void cancelOrder(String UserID, MineDataListener listener) {
        String url = ApiUrls.myConcernListUrl;
        ApiRequest params = new ApiRequest(url);
        // The UserID argument is posted under the Page key, and AttentionCallback handles the
        // reply.
        params.addBodyParameter("Page",UserID);
        x.http().post(params, new AttentionCallback(this,listener));
    }

    /**
     * 取消点评
     * @param ID
     * @param listener
     */
    @Override
    public void confirmOrder(String ID, MineDataListener listener) {
        String url = ApiUrls.revokeSubscribeAnalysisUrl;
        ApiRequest params = new ApiRequest(url);
        // The revoke and subscribe requests both send the id as AnalysisID; this reply goes to
        // ArticleDetailCallback and then to onArticleLoaded.
        params.addBodyParameter("AnalysisID",ID);
        x.http().post(params, new ArticleDetailCallback(this,listener));
    }

    /**
     * 订阅点评
     * @param ID
     * @param listener
     */
    @Override
    public void payOrder(String ID, MineDataListener listener) {
        String url = ApiUrls.subscribeAnalysisUrl;
        ApiRequest params = new ApiRequest(url);
        params.addBodyParameter("AnalysisID",ID);
        // SpecialistCallback2 parses this reply into MoreSpecialist_Bean for onSpecialistLoaded.
        x.http().post(params, new SpecialistCallback2(this,listener));
    }

    /**
     * 我的点评
     * @param userId
     * @param listener
     */
    @Override
    public void refundOrder(String userId, MineDataListener listener) {
        String url = ApiUrls.myStockUrl;
        ApiRequest params = new ApiRequest(url);
        // Posted under Page; AskSharesCallback logs and parses the reply.
        params.addBodyParameter("Page",userId);
        x.http().post(params, new AskSharesCallback(this,listener));
    }

    /**
     * 我的订阅
     * @param page
     * @param listener
     */
    @Override
    public void reviewOrder(String page, MineDataListener listener) {
        String url = ApiUrls.mySubscribeListUrl;
        ApiRequest params = new ApiRequest(url);
        params.addBodyParameter("Page",page);
        // ReferenceCallback calls onReferenceLoaded only when the reply's state is true, and calls
        // onError("数据获取失败") otherwise.
        x.http().post(params, new ReferenceCallback(this,listener));
    }

    /**
     * 消息列表
     * @param state
     * @param listener
     */
    @Override
    public void shipOrder(String state, MineDataListener listener) {
        String url = ApiUrls.noticeListUrl;
        ApiRequest params = new ApiRequest(url);
        // The state argument is sent as the Page value to the notice list URL.
        params.addBodyParameter("Page",state);
        x.http().post(params, new MessageCallback(this,listener));
    }

    /**
     * 我的组合
     * @param page
     * @param listener
     */
    @Override
    public void trackOrder(String page, MineDataListener listener) {
        String url = ApiUrls.myCombinationListUrl;
        ApiRequest params = new ApiRequest(url);
        params.addBodyParameter("Page",page);
        // CombinationCallback parses the reply into MyCombination_Bean.
        x.http().post(params, new CombinationCallback(this,listener));
    }


    /**
     * Receives every outcome of this repository. onError covers transport failures and the empty
     * batch-delete list, onSuccess is used only by the batch delete, and each list request has one
     * loaded method for its bean type. Implementers see errors only as short fixed strings.
     */
    public interface MineDataListener {
        void onFavoriteLoaded(MyFavorite_Bean bean);
        void onAskSharesLoaded(MineAskShares_Bean bean);
        void onReferenceLoaded(MyReference_Bean bean);
        void onSpecialistLoaded(MoreSpecialist_Bean bean);
        void onError(String msg);
        void onAttentionLoaded(MineAttention_Bean bean);
        void onArticleLoaded(Article_Bean bean);
        void onSuccess(String msg);
        void onCombinationLoaded(MyCombination_Bean bean);
        void onMessageLoaded(MyMessage_Bean bean);
    }
}
