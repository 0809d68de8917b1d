/*
 * Issues the two portfolio-detail requests. Each one builds an ApiRequest for its URL, adds the
 * given id as body parameter "ID" and posts it asynchronously through xUtils. A callback then
 * parses the reply and reports to a single CombinationListener. Details arrive through
 * onCombinationDetails, status through onCombinationState, and a failure of either request through
 * onFailure.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.CombinationDetails_Bean;
import com.talnovio.lizijinfu_project.bean.State_Bean;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import org.xutils.x;

public class CombinationApi {

    /**
     * One listener type serves both requests, so an implementer must provide both success methods
     * even when only one request is ever made.
     */
    public interface CombinationListener {
        void onCombinationDetails(CombinationDetails_Bean combinationDetails_bean);

        void onCombinationState(State_Bean state_bean);

        void onFailure(String str);
    }

    /**
     * 加载组合详情里面的数据
     *
     * @param id               组合ID
     * @param combinationListener 回调接口
     */
    public void fetchCombinationDetails(String id, CombinationListener combinationListener) {
        ApiRequest params = new ApiRequest(ApiUrls.combinationDetailUrl);
        params.addBodyParameter("ID", id);
        // Returns at once; the parsed result reaches the listener later, from
        // CombinationDetailsCallback.
        x.http().post(params, new CombinationDetailsCallback(this, combinationListener));
    }

    /**
     * 加载组合详情里面状态的数据
     *
     * @param ID               组合ID
     * @param combinationListener 回调接口
     */
    public void fetchCombinationState(String ID, final CombinationListener combinationListener) {
        // The status lookup posts to the subscribe-combination URL and is answered through
        // StateCallback3.
        ApiRequest params = new ApiRequest(ApiUrls.addCombinationsSubscribeUrl);
        params.addBodyParameter("ID", ID);
        x.http().post(params, new StateCallback3(this, combinationListener));
    }
}
