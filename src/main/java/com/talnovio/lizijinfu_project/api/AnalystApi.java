/*
 * Sends the analyst-related POST requests. Each public method builds an ApiRequest for one
 * endpoint taken from ApiUrls, adds an ID and, in the three-argument overloads, a page as body
 * parameters, and posts it through xUtils' x.http(). No method returns data: each post returns at
 * once, and the reply goes to a dedicated CommonCallback object built with this api and the
 * caller's AnalystCallback. Every method name declared by CollectCallback appears twice here, and
 * the two versions differ only in whether a page string is passed, so the argument count alone
 * chooses the endpoint.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.AnalystsCombination_Bean;
import com.talnovio.lizijinfu_project.bean.AnalystsDetails_Bean;
import com.talnovio.lizijinfu_project.bean.AnalystsDiagnoseStock_Bean;
import com.talnovio.lizijinfu_project.bean.AnalystsInternal_Bean;
import com.talnovio.lizijinfu_project.bean.AnalystsTheLive_Bean;
import com.talnovio.lizijinfu_project.bean.AnalystsViewpoint_Bean;
import com.talnovio.lizijinfu_project.bean.Article_Bean;
import com.talnovio.lizijinfu_project.bean.MoreSpecialist_Bean;
import com.talnovio.lizijinfu_project.bean.RecommendStock_Bean;
import com.talnovio.lizijinfu_project.bean.State_Bean;
import com.talnovio.lizijinfu_project.callback.network.CollectCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import org.xutils.x;

public class AnalystApi implements CollectCallback {

    // 投研 -> 分析师 -> 详情
    @Override
    public void addItem(String analysisID, AnalystCallback callback) {
        ApiRequest request = new ApiRequest(ApiUrls.investerDetailUrl);
        request.addBodyParameter("ID", analysisID);
        // Returns before the reply arrives; AnalystsDetailsRequestCallback receives it later.
        x.http().post(request, new AnalystsDetailsRequestCallback(this, callback));
    }

    // 组合详情
    @Override
    public void addItem(String analysisID, String page, AnalystCallback callback) {
        // The page is passed through as the caller's string with no check, so its format and
        // starting value are whatever the caller supplies.
        ApiRequest request = new ApiRequest(ApiUrls.investCombinationListUrl);
        request.addBodyParameter("ID", analysisID);
        request.addBodyParameter("Page", page);
        x.http().post(request, new AnalystsCombinationCallback2(this, callback));
    }

    //诊股详情
    @Override
    public void removeItem(String analysisID, String page, AnalystCallback callback) {
        // Despite the name, this overload only fetches a page of the stock-diagnosis list. Nothing
        // is removed on the client.
        ApiRequest request = new ApiRequest(ApiUrls.askStockListUrl);
        request.addBodyParameter("ID", analysisID);
        request.addBodyParameter("Page", page);
        x.http().post(request, new AnalystsDiagnoseStockCallback(this, callback));

    }

    // 投研 -> 分析师 -> 近期荐股详情
    @Override
    public void updateItem(String analysisID, String page, AnalystCallback callback) {

        // Same shape as the other paged requests: the ID goes under "ID" and the page under
        // "Page". The reply is handled by RecommendStockCallback2.
        ApiRequest request = new ApiRequest(ApiUrls.investAppraisalListUrl);
        request.addBodyParameter("ID", analysisID);
        request.addBodyParameter("Page", page);
        x.http().post(request, new RecommendStockCallback2(this, callback));
    }

    //投研 -> 分析内参 -> 内参列表
    @Override
    public void fetchItem(String userID, String page, AnalystCallback callback) {
        ApiRequest request = new ApiRequest(ApiUrls.internalReferenceListUrl);
        // This endpoint takes the caller's value under the key "UserID". The paged queryItem sends
        // its value under "ID" instead.
        request.addBodyParameter("UserID", userID);
        request.addBodyParameter("Page", page);
        x.http().post(request, new AnalystsInternalCallback(this, callback));
    }

    // 投研 -> 分析视点 -> 视点列表
    @Override
    public void queryItem(String userID, String page, AnalystCallback callback) {
        ApiRequest request = new ApiRequest(ApiUrls.investPointListUrl);
        // The parameter is named userID, but it is sent under "ID", the same key the analyst-ID
        // requests use.
        request.addBodyParameter("ID", userID);
        request.addBodyParameter("Page", page);
        x.http().post(request, new AnalystsViewpointCallback(this, callback));
    }

    @Override
    public void removeItem(String analysisID, AnalystCallback callback) {
        // Without a page, removeItem posts to analysisLiveUrl rather than the stock-diagnosis
        // list, and only the ID is sent.
        ApiRequest request = new ApiRequest(ApiUrls.analysisLiveUrl);
        request.addBodyParameter("ID", analysisID);
        x.http().post(request, new AnalystsTheLiveCallback(this, callback));
    }

    @Override
    public void updateItem(String analysisID, AnalystCallback callback) {
        // Sends the ID under "AnalysisID" rather than "ID". InterestApi.loadArticleDetail posts to
        // the same endpoint with the same key.
        ApiRequest request = new ApiRequest(ApiUrls.revokeSubscribeAnalysisUrl);
        request.addBodyParameter("AnalysisID", analysisID);
        x.http().post(request, new ArticleCallback3(this, callback));
    }

    @Override
    public void fetchItem(String analysisID, AnalystCallback callback) {
        // Same request shape as the two-argument updateItem, but against subscribeAnalysisUrl,
        // with the reply going to MoreSpecialistCallback.
        ApiRequest request = new ApiRequest(ApiUrls.subscribeAnalysisUrl);
        request.addBodyParameter("AnalysisID", analysisID);
        x.http().post(request, new MoreSpecialistCallback(this, callback));
    }

    @Override
    public void queryItem(String analysisID, AnalystCallback callback) {
        // Posts the ID under "ID" to addInternalReferenceSubscribeUrl; StateCallback handles the
        // reply.
        ApiRequest request = new ApiRequest(ApiUrls.addInternalReferenceSubscribeUrl);
        request.addBodyParameter("ID", analysisID);
        x.http().post(request, new StateCallback(this, callback));
    }

    /**
     * Listener that this class's response callbacks are built with. It has one method per kind of
     * result bean, plus onFailure, which receives an error text despite its parameter's name.
     */
    public interface AnalystCallback {
        // 投研 -> 分析师 -> 详情
        void onDetailsLoaded(AnalystsDetails_Bean bean);

        // 投研 -> 分析师 -> 诊股
        void onDiagnoseStockLoaded(AnalystsDiagnoseStock_Bean bean);

        // 投研 -> 分析师 -> 组合详情
        void onCombinationLoaded(AnalystsCombination_Bean bean);


        // 投研 -> 分析视点 -> 视点列表
        void onViewpointLoaded(AnalystsViewpoint_Bean bean);

        // 投研 -> 分析内参 -> 内参列表
        void onInternalLoaded(AnalystsInternal_Bean bean);



        void onTheLiveLoaded(AnalystsTheLive_Bean bean);

        void onArticleLoaded(Article_Bean bean);

        void onSpecialistLoaded(MoreSpecialist_Bean bean);

        void onStateLoaded(State_Bean bean);


        // 投研 -> 分析师 -> 近期荐股详情
        void onRecommendStockLoaded(RecommendStock_Bean bean);
        //网络错误提示信息
        void onFailure(String time);


    }

}
