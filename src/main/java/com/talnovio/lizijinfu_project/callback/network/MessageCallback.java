/*
 * Declares sendMessage with or without an id, reporting through an
 * AppVersionApi.AppVersionListener.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.AppVersionApi;

public interface MessageCallback {

    void sendMessage(AppVersionApi.AppVersionListener listener);

    void sendMessage(String id, AppVersionApi.AppVersionListener listener);

}
