/*
 * Declares one detail load by id, reported through a DynamicMoreApi.DynamicMoreListener.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.DynamicMoreApi;

public interface DetailCallback {

    void loadDetail(String id, DynamicMoreApi.DynamicMoreListener listener);

}
