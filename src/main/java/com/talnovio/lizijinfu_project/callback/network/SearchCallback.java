/*
 * Declares search by id, optionally with a sort string, reporting through
 * ReferenceApi.ReferenceListener.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.ReferenceApi;

public interface SearchCallback {

    void search(String id, ReferenceApi.ReferenceListener listener);

    void search(String id, String sort, ReferenceApi.ReferenceListener listener);

}
