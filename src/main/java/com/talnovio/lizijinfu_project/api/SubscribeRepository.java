/*
 * Posts the subscription requests: a paged list, a state change for one id and a reference column
 * for one id. Each pairs its ApiRequest with its own callback carrying this repository and the
 * caller's SubscribeListener, and results return asynchronously. The state-change and column
 * callbacks check the server's state flag and send refusals to onFailed with the server message;
 * the list callback does not check it.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.bean.ReferenceColumn_Bean;
import com.talnovio.lizijinfu_project.bean.State_Bean;
import com.talnovio.lizijinfu_project.bean.SubscribeList_Bean;
import com.talnovio.lizijinfu_project.common.ApiRequest;

import org.xutils.x;

public class SubscribeRepository {


    /**
     * onFailed is used both for transport errors and for replies whose state flag is false, so the
     * text may come from the server.
     */
    public interface SubscribeListener {
        void onFailed(String errMsg);
        void onSubscribeList(SubscribeList_Bean SubscribeList_Bean);
        void onStateChanged(State_Bean State_Bean);
        void onReferenceColumn(ReferenceColumn_Bean ReferenceColumn_Bean);
    }

    /**
     * The page is sent as given under "Page"; SubscribeListCallback delivers the parsed list.
     */
    public void loadSubscribeList(String page, SubscribeListener listener) {
        String url = ApiUrls.referenceListUrl;
        ApiRequest request = new ApiRequest(url);
        request.addBodyParameter("Page", page);
        SubscribeListCallback dataCallback = new SubscribeListCallback(this, listener);
        x.http().post(request, dataCallback);
    }

    /**
     * Posts the id as "ID" to the add-internal-reference-subscribe endpoint;
     * SubscribeStateCallback calls onStateChanged only when the reply's state is true.
     */
    public void cancelSubscription(String commentId,SubscribeListener listener) {
        String url = ApiUrls.addInternalReferenceSubscribeUrl;
        ApiRequest request = new ApiRequest(url);
        request.addBodyParameter("ID", commentId);
        SubscribeStateCallback commentCallback = new SubscribeStateCallback(this, listener);
        x.http().post(request, commentCallback);
    }

    /**
     * The id goes as "ID"; ReferenceColumnCallback delivers the column only when the server's
     * state flag is true.
     */
    public void loadReferenceColumn(String id,SubscribeListener listener) {
        String url = ApiUrls.referenceColumnUrl;
        ApiRequest request = new ApiRequest(url);
        request.addBodyParameter("ID", id);
       ReferenceColumnCallback referenceColumnCallback = new ReferenceColumnCallback(this, listener);
        x.http().post(request, referenceColumnCallback);
    }
}
