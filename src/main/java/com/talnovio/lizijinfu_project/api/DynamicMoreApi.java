/*
 * Fetches one page of the "more" activity list. loadDetail posts the page number as body parameter
 * "Page" to the record-list URL. DynamicMorePageCallback then delivers the parsed
 * DynamicMore_Bean, or a failure, to the DynamicMoreListener.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.DynamicMore_Bean;
import com.talnovio.lizijinfu_project.callback.network.DetailCallback;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import org.xutils.x;

public class DynamicMoreApi implements DetailCallback {
    public interface DynamicMoreListener {
        void onDynamicMore(DynamicMore_Bean dynamicMore_bean);

        void onFailure(String str);
    }

    /**
     * 加载动态更多里面的数据
     *
     * @param page               第几页
     * @param dynamicMoreListener 回调接口
     */
    @Override
    public void loadDetail(String page, DynamicMoreListener dynamicMoreListener) {
        // The page is sent exactly as given, as a string, with no range check, and the call
        // returns before any reply arrives.
        ApiRequest params = new ApiRequest(ApiUrls.recordListUrl);
        params.addBodyParameter("Page", page);
        x.http().post(params, new DynamicMorePageCallback(this, dynamicMoreListener));
    }
}
