/*
 * Declares loading a list by id with an optional tag, plus toggling a favorite, cancelling a
 * request and refreshing a list by id, all reporting through an
 * InformationApi.InformationListener.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.InformationApi;

public interface ListCallback {

    void loadList(String id, InformationApi.InformationListener listener);

    void loadList(String id, String tag, InformationApi.InformationListener listener);

    void toggleFavorite(String id, InformationApi.InformationListener listener);

    void cancelRequest(String id, InformationApi.InformationListener listener);

    void refreshList(String id, InformationApi.InformationListener listener);
}
