/*
 * Declares submitting a form with or without an id and submitting a draft by id, each reporting
 * through a ShareApi.ShareCallback.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.ShareApi;

public interface FormCallback {

    void submitForm(ShareApi.ShareCallback listener);

    void submitForm(String id, ShareApi.ShareCallback listener);

    void submitDraft(String id, ShareApi.ShareCallback listener);

}
