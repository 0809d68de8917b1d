/*
 * Issues the interest-related POST requests: a paged, optionally name-filtered list, plus two
 * requests keyed by an analysis ID. Each method builds an ApiRequest, adds its body parameters and
 * posts it through x.http(). The reply goes to a callback class built with this api and the
 * caller's InterestCallback. The two ID requests also carry a list position that is never sent; it
 * only travels with the callback so it can be returned alongside the result.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.Article_Bean;
import com.talnovio.lizijinfu_project.bean.FindInterest_Bean;
import com.talnovio.lizijinfu_project.bean.MoreSpecialist_Bean;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import org.xutils.x;

public class InterestApi {

    public void loadArticles(String page, String name, InterestCallback callback) {
        ApiRequest request = new ApiRequest(ApiUrls.analysisListUrl);
        request.addBodyParameter("Page", page);
        // An empty name leaves out "Name". A null name throws a NullPointerException here, before
        // any request is made.
        if (!name.isEmpty()) {
            request.addBodyParameter("Name", name);
        }
        x.http().post(request, new FindInterestCallback(this, callback));
    }

    /**
     * The position stays local: ArticleCallback holds it and hands it back with the Article_Bean.
     */
    public void loadArticleDetail(int position, String analysisID, InterestCallback callback) {
        ApiRequest request = new ApiRequest(ApiUrls.revokeSubscribeAnalysisUrl);
        request.addBodyParameter("AnalysisID", analysisID);
        x.http().post(request, new ArticleCallback(this, callback, position));
    }

    public void loadSpecialistDetail(int position, String analysisID, InterestCallback callback) {
        // Same shape as loadArticleDetail, but against subscribeAnalysisUrl, with
        // SpecialistCallback returning a MoreSpecialist_Bean and the position.
        ApiRequest request = new ApiRequest(ApiUrls.subscribeAnalysisUrl);
        request.addBodyParameter("AnalysisID", analysisID);
        x.http().post(request, new SpecialistCallback(this, callback, position));
    }

    /**
     * Listener for all three requests. Successes that need a position receive the one the caller
     * passed in.
     */
    public interface InterestCallback {
        void onInterestLoaded(FindInterest_Bean bean);

        void onArticleLoaded(Article_Bean bean, int position);

        void onSpecialistLoaded(MoreSpecialist_Bean bean, int position);

        void onFailure(String time);
    }
}
