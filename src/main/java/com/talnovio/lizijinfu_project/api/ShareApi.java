/*
 * Loads the three consultation lists: free stock questions, private stock diagnoses and experts.
 * Each method posts an ApiRequest through x.http(). The reply goes to a matching callback class
 * that parses the JSON and calls the corresponding ShareCallback method, or onFailure with a fixed
 * text.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.talnovio.lizijinfu_project.bean.FreeAskShares_Bean;
import com.talnovio.lizijinfu_project.bean.MoreDiagnoseStock_Bean;
import com.talnovio.lizijinfu_project.bean.MoreSpecialist_Bean;
import com.talnovio.lizijinfu_project.callback.network.FormCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import org.xutils.x;

public class ShareApi implements FormCallback {

    // 咨询 -> 免费问股 -> 问股列表
    @Override
    public void submitForm(ShareCallback callback) {
        // This request sends no body parameters and no page, so the endpoint decides how much it
        // returns.
        ApiRequest request = new ApiRequest(ApiUrls.askSharesUrl);
        x.http().post(request, new FreeAskSharesCallback(this, callback));
    }

    // 咨询 -> 私人诊股 -> 诊股列表
    @Override
    public void submitForm(String Page, ShareCallback callback) {
        ApiRequest request = new ApiRequest(ApiUrls.replyListUrl);
        request.addBodyParameter("Page", Page);
        // Logs the requested page under "lzc" before posting, next to the raw-body log in
        // DiagnoseStockCallback.
        Log.v("lzc","第"+Page);
        x.http().post(request, new DiagnoseStockCallback(this, callback));
    }

    // 咨询 -> 专家顾问 -> 专家列表
    @Override
    public void submitDraft(String Page, ShareCallback callback) {
        // Shares the "Page" key with the diagnosis list. The reply is parsed into a
        // MoreSpecialist_Bean by SpecialistListCallback.
        ApiRequest request = new ApiRequest(ApiUrls.specialistUrl);
        request.addBodyParameter("Page", Page);
        x.http().post(request, new SpecialistListCallback(this, callback));
    }

    /**
     * Implemented by the consultation screens. Each successful load calls exactly one of the three
     * result methods.
     */
    public interface ShareCallback {

        // 咨询 -> 免费问股 -> 问股列表
        void onSharesLoaded(FreeAskShares_Bean bean);

        // 咨询 -> 私人诊股 -> 诊股列表
        void onDiagnoseStocksLoaded(MoreDiagnoseStock_Bean bean);

        // 咨询 -> 专家顾问 -> 专家列表
        void onSpecialistsLoaded(MoreSpecialist_Bean bean);

        void onFailure(String time);
    }
}
