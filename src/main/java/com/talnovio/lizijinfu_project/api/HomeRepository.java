/*
 * Fetches the home screen data with an xUtils post. Through HomeRequestCallback it keeps the
 * latest reply as raw JSON in the AcademyData table under the caller's key. The offline method
 * decodes that stored row instead of going to the network.
 */
package com.talnovio.lizijinfu_project.api;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.AcademyData;
import com.talnovio.lizijinfu_project.bean.HomeData_Bean;
import com.talnovio.lizijinfu_project.callback.network.FollowCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.DbHelper;

import org.xutils.x;

import java.util.List;

public class HomeRepository implements FollowCallback {
    /**
     * Read and written by HomeRequestCallback through its repository reference.
     */
    DbHelper localStore=new DbHelper();
    // Callback interface for home data responses
    public interface HomeCallback {
        void onHomeDataLoaded(HomeData_Bean homeData);
        void onError(String errorMsg);
    }

    @Override
    public void followUser(String cacheKey, HomeCallback callback) {
        ApiRequest request = new ApiRequest(ApiUrls.stockQuestionsHomeUrl);

        x.http().post(request, new HomeRequestCallback(this, callback, cacheKey));
    }

    /**
     * Needs a row already saved under cacheKey by a successful online load, since the first
     * matching row is read with get(0).
     */
    @Override
    public void unfollowUser(String cacheKey, HomeCallback callback) {
        List<AcademyData> localData=localStore.findListByField("name", cacheKey, AcademyData.class);
        HomeData_Bean bean=new Gson().fromJson(localData.get(0).getContext(),HomeData_Bean.class);

        callback.onHomeDataLoaded(bean);
    }
}
