/*
 * Declares five item operations (add, remove, update, fetch and query), each taking either an id
 * alone or an id plus a tag, and each reporting through an AnalystApi.AnalystCallback.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.AnalystApi;

public interface CollectCallback {

    /**
     * Every method returns void, so the caller gets an outcome only through the listener argument.
     */
    void addItem(String id, AnalystApi.AnalystCallback listener);

    void addItem(String id, String tag, AnalystApi.AnalystCallback listener);

    void removeItem(String id, AnalystApi.AnalystCallback listener);

    void removeItem(String id, String tag, AnalystApi.AnalystCallback listener);

    void updateItem(String id, AnalystApi.AnalystCallback listener);

    void updateItem(String id, String tag, AnalystApi.AnalystCallback listener);

    void fetchItem(String id, AnalystApi.AnalystCallback listener);

    void fetchItem(String id, String tag, AnalystApi.AnalystCallback listener);

    void queryItem(String id, AnalystApi.AnalystCallback listener);

    void queryItem(String id, String tag, AnalystApi.AnalystCallback listener);
}
