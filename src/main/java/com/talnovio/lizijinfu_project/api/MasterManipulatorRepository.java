/*
 * Posts a paged request to masterOperateUrl through xUtils. Decoding and listener calls are left
 * to MasterListCallback, which receives this repository and the caller's
 * MasterManipulatorCallback.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.MasterManipulatorList_Bean;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import org.xutils.x;

public class MasterManipulatorRepository {
    public interface MasterManipulatorCallback {
        void onMasterManipulatorsLoaded(MasterManipulatorList_Bean masterManipulators);
        void onError(String errorMsg);
    }

    public void fetchMasterManipulators(String page, MasterManipulatorCallback callback) {
        ApiRequest request = new ApiRequest(ApiUrls.masterOperateUrl);
        request.addBodyParameter("Page", page);

        x.http().post(request, new MasterListCallback(this, callback));
    }
}
