/*
 * Sends information-related POST requests through xUtils. Each method builds an ApiRequest for one
 * ApiUrls endpoint, adds body fields and pairs the request with a callback that parses the reply
 * and reports to the caller's InformationListener. Every method returns at once and results arrive
 * later through the listener. The class holds no state between calls, so requests may be issued in
 * any order.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.AnalystsCombination_Bean;
import com.talnovio.lizijinfu_project.bean.Article_Bean;
import com.talnovio.lizijinfu_project.bean.DynamicMore_Bean;
import com.talnovio.lizijinfu_project.bean.GetPointDetail_Bean;
import com.talnovio.lizijinfu_project.bean.Information_Bean;
import com.talnovio.lizijinfu_project.callback.network.ListCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import org.xutils.x;

/**
 * 功能：资讯相关的API
 *
 */
public class InformationApi implements ListCallback {
    public InformationApi() {
    }

    /**
     * Sends the article id under the body key id to ApiUrls.articleContentUrl. ArticleByIdCallback
     * then calls showArticle or showError.
     */
    @Override
    public void loadList(final String articleId, final InformationListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.articleContentUrl);
        //参数
        request.addBodyParameter("id", articleId);
        x.http().post(request, new ArticleByIdCallback(this, listener));
    }

    /**
     * Posts to ApiUrls.pointDetailUrl with the key ID. PointDetailCallback turns the reply into
     * showPointDetail, or into showError on failure.
     */
    @Override
    public void toggleFavorite(final String ID, final InformationListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.pointDetailUrl);
        //参数
        request.addBodyParameter("ID", ID);
        x.http().post(request, new PointDetailCallback(this, listener));
    }

    /**
     * Sends the id under the key ArticleID to ApiUrls.addCollectArticleUrl and routes the reply to
     * DynamicMoreCallback.
     */
    @Override
    public void cancelRequest(final String articleId, final InformationListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.addCollectArticleUrl);
        //参数
        request.addBodyParameter("ArticleID", articleId);
        x.http().post(request, new DynamicMoreCallback(this, listener));

    }

    /**
     * Posts to ApiUrls.addCollectViewPointUrl with the key ID; InformationCallback handles the
     * reply.
     */
    @Override
    public void refreshList(final String articleId, final InformationListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.addCollectViewPointUrl);
        //参数
        request.addBodyParameter("ID", articleId);
        x.http().post(request, new InformationCallback( this, listener));

    }

    /**
     * This overload also takes a state. It sends both ID and State to ApiUrls.delCollectUrl, and
     * AnalystsCombinationCallback3 handles the reply.
     */
    @Override
    public void loadList(final String state, final String ID, final InformationListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.delCollectUrl);
        //参数
        request.addBodyParameter("ID", ID);
        request.addBodyParameter("State", state);
        x.http().post(request, new AnalystsCombinationCallback3(this, listener));

    }

    /**
     * Receiver for the replies to these requests. PointDetailCallback and ArticleByIdCallback each
     * call their own show method on success and showError on any failure.
     */
    public interface InformationListener {
        void showInformation(Information_Bean information_bean);

        void showArticle(Article_Bean article_bean);

        void showPointDetail(GetPointDetail_Bean getPointDetail_bean);

        void showDynamicMore(DynamicMore_Bean dynamicMore_bean);

        void showAnalystsCombination(AnalystsCombination_Bean analystsCombination_bean);

        void showError(String error);

    }

}
