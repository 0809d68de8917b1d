/*
 * Loads article columns and viewpoint lists, either by posting a paged request through xUtils or
 * by reading a copy saved earlier in the local AcademyData table. The network paths hand the page
 * value to ColumnRequestCallback or ViewpointRequestCallback. Those classes decode the reply,
 * notify the ColumnCallback and, for page "1", write the raw JSON back under the column's key. The
 * offline path reads that same row, so it can only return data after a first page has been fetched
 * and stored.
 */
package com.talnovio.lizijinfu_project.api;

import com.google.gson.Gson;
import com.talnovio.lizijinfu_project.bean.AcademyData;
import com.talnovio.lizijinfu_project.bean.Academy_Bean;
import com.talnovio.lizijinfu_project.bean.Information_Bean;
import com.talnovio.lizijinfu_project.bean.Viewpoint_Bean;
import com.talnovio.lizijinfu_project.callback.network.ReplyCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.talnovio.lizijinfu_project.view.fragment.AcademyFragment;
import com.talnovio.lizijinfu_project.view.fragment.InformationFragment;
import com.talnovio.lizijinfu_project.view.fragment.ViewpointFragment;

import org.xutils.x;

import java.util.List;

public class ColumnRepository implements ReplyCallback {
    /**
     * Shared with the two response classes, which reach it through their repository reference to
     * save or update cached replies.
     */
    DbHelper localStore=new DbHelper();
    public interface ColumnCallback {
        void onAcademyLoaded(Academy_Bean academy);
        void onInformationLoaded(Information_Bean info);
        void onViewpointLoaded(Viewpoint_Bean viewpoint);
        void onError(String errorMsg);
    }

    /**
     * cacheFlag is sent as the Page parameter and also decides caching later, so only a page "1"
     * reply replaces the stored copy.
     */
    @Override
    public void sendReply(String columnName, String cacheFlag, ColumnCallback callback) {
        ApiRequest request = new ApiRequest(ApiUrls.articleRecommendListUrl);
        request.addBodyParameter("ColumnName", columnName);
        request.addBodyParameter("Page", cacheFlag);

        x.http().post(request, new ColumnRequestCallback(this, columnName, callback, cacheFlag));
    }

    /**
     * The point value is not sent to the server; it only names the cache row that
     * ViewpointRequestCallback writes for page "1".
     */
    @Override
    public void sendReplyDraft(String point, String cacheFlag, ColumnCallback callback) {
        ApiRequest request = new ApiRequest(ApiUrls.pointListUrl);
        request.addBodyParameter("Page", cacheFlag);

        x.http().post(request, new ViewpointRequestCallback(this, callback, cacheFlag, point));
    }

    /**
     * Name is compared with the three fragment keys in turn, and the first stored row's context is
     * decoded into the matching bean. A name that matches none of the keys calls no listener
     * method. At least one row must already exist, since get(0) is read.
     */
    @Override
    public void sendReply(String Name, ColumnCallback callback) {
        List<AcademyData> localData=localStore.findListByField("name", Name, AcademyData.class);
        if(Name.equals(InformationFragment.CACHE_KEY)){
            Information_Bean information_bean=new Gson().fromJson(localData.get(0).getContext(),Information_Bean.class);

            callback.onInformationLoaded(information_bean);
        }
        if(Name.equals(ViewpointFragment.cacheKey)){
            Viewpoint_Bean viewpoint_bean=new Gson().fromJson(localData.get(0).getContext(),Viewpoint_Bean.class);

            callback.onViewpointLoaded(viewpoint_bean);
        }
        if(Name.equals(AcademyFragment.STUDY_TYPE)){
            Academy_Bean academy_bean=new Gson().fromJson(localData.get(0).getContext(),Academy_Bean.class);

            callback.onAcademyLoaded(academy_bean);
        }
    }
}
