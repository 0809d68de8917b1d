/*
 * Declares markRead with no arguments or with an id and name, reporting through
 * UserApi.UserListener.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.UserApi;

public interface NoticeCallback {

    void markRead(UserApi.UserListener listener);

    void markRead(String id, String name, UserApi.UserListener listener);

}
