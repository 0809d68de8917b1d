/*
 * Declares three favoriteItem overloads that take nothing, an id, or an id and mode, each
 * reporting through a ViewpointApi.ViewpointListener.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.ViewpointApi;

public interface LikeCallback {

    void favoriteItem(ViewpointApi.ViewpointListener listener);

    void favoriteItem(String id, ViewpointApi.ViewpointListener listener);

    void favoriteItem(String id, String mode, ViewpointApi.ViewpointListener listener);

}
