/*
 * Declares three uploadFile overloads: the first takes an id, the second adds a tag, and the third
 * adds an extra string. Each reports through RegisterApi.RegisterCallback.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.RegisterApi;

public interface UploadCallback {

    void uploadFile(String id, RegisterApi.RegisterCallback listener);

    void uploadFile(String id, String tag, RegisterApi.RegisterCallback listener);

    void uploadFile(String id, String tag, String extra, RegisterApi.RegisterCallback listener);

}
