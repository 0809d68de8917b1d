/*
 * Declares loading history with an id and tag or with no arguments, and clearing history; all
 * three report through a UserInfoApi.UserInfoListener.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.UserInfoApi;

public interface HistoryCallback {

    void loadHistory(String id, String tag, UserInfoApi.UserInfoListener listener);

    void loadHistory(UserInfoApi.UserInfoListener listener);

    void clearHistory(UserInfoApi.UserInfoListener listener);

}
