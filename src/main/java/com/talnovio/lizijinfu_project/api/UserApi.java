/*
 * Implements NoticeCallback with two POST requests: one sends a username and password as the
 * Username and Password fields to the login URL, answered through RegisterCallback, and the other,
 * with no body fields, asks for personal information and is answered through
 * PersonalInformationCallback. Both report to a single UserListener.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.PersonalInformation_Bean;
import com.talnovio.lizijinfu_project.bean.Register_Bean;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.callback.network.NoticeCallback;

import org.xutils.http.cookie.DbCookieStore;
import org.xutils.x;

public class UserApi implements NoticeCallback {
    @Override
    public void markRead(String userName, String passWord, UserListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.loginUrl);
        request.addBodyParameter("Username", userName);
        request.addBodyParameter("Password", passWord);
        x.http().post(request, new RegisterCallback(this, listener));
    }

    @Override
    public void markRead(UserListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.personalInfoUrl);
        x.http().post(request, new PersonalInformationCallback(this, listener));

    }

    /**
     * Both requests share onFailure, so a listener used for both cannot tell from that call alone
     * which request failed.
     */
    public interface UserListener {
        void onRegistered(Register_Bean bean, DbCookieStore cookie);

        void onFailure(String msg);

        void onPersonalInformation(PersonalInformation_Bean bean);
    }
}
