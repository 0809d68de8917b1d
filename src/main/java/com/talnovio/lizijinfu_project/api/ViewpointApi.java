/*
 * Implements LikeCallback with three POST requests that all report to one ViewpointListener. A
 * call with no arguments hits the ask-stock count URL and is answered by
 * ViewpointDynamicMoreCallback through onDynamicMore; one text argument posts it as Content to the
 * add-ask URL through ViewpointCallback; text plus an expert ID posts Content and ExpertID to the
 * expert-answer URL through ExpertViewpointCallback.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.DynamicMore_Bean;
import com.talnovio.lizijinfu_project.bean.Viewpoint_Bean;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.callback.network.LikeCallback;

import org.xutils.x;

public class ViewpointApi implements LikeCallback {
    @Override
    public void favoriteItem(ViewpointListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.askStockCountUrl);
        x.http().post(request, new ViewpointDynamicMoreCallback(this, listener));
    }

    @Override
    public void favoriteItem(String requestItems, ViewpointListener listener) {
        // requestItems is sent as the Content field unchanged.
        ApiRequest request = new ApiRequest(ApiUrls.addStockAskUrl);
        request.addBodyParameter("Content", requestItems);
        x.http().post(request, new ViewpointCallback(this, listener));
    }

    @Override
    public void favoriteItem(String content, String ExpertId, ViewpointListener listener) {
        // ExpertId goes out as the ExpertID field, with the capitalisation the request builder
        // receives.
        ApiRequest request = new ApiRequest(ApiUrls.expertsAnswerUrl);
        request.addBodyParameter("Content", content);
        request.addBodyParameter("ExpertID", ExpertId);
        x.http().post(request, new ExpertViewpointCallback(this, listener));
    }

    /**
     * Both the text-only and the expert requests end in onViewpoint, so a listener that sends both
     * must track which one is outstanding.
     */
    public interface ViewpointListener {
        void onDynamicMore(DynamicMore_Bean bean);


        void onViewpoint(Viewpoint_Bean bean);

        void onFailure(String msg);
    }
}
