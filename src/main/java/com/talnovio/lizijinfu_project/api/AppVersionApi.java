/*
 * Sends two kinds of POST request through xUtils and reports back to an AppVersionListener: a
 * version lookup with no body fields, whose reply AppVersionCallback parses, and a feedback
 * submission that carries the text as the Content field, whose reply StateCallback2 handles. Both
 * calls return at once, and the listener hears back later when the response or error arrives.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.AppVersion_Bean;
import com.talnovio.lizijinfu_project.bean.State_Bean;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.callback.network.MessageCallback;

import org.xutils.x;

public class AppVersionApi implements MessageCallback {
    @Override
    public void sendMessage(AppVersionListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.appVersionUrl);
        x.http().post(request, new AppVersionCallback(this, listener));
    }
    @Override
    public void sendMessage(String msg, AppVersionListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.addFeedBackUrl);
        request.addBodyParameter("Content", msg);
        x.http().post(request, new StateCallback2(this, listener));
    }

    public interface AppVersionListener {
        void onAppVersion(AppVersion_Bean bean);

        void onFeedbackSent(State_Bean bean);

        void onFailure(String msg);
    }
}
