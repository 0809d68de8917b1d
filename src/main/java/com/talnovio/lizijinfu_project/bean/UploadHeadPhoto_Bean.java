/*
 * Holds state and a Url string; Url is null whenever the reply has no Url key.
 */
package com.talnovio.lizijinfu_project.bean;

/**
 * Reply of ApiUrls.addInstallRecordUrl, ApiUrls.uploadHeadPhotoUrl (Gson).
 */
public class UploadHeadPhoto_Bean {

    private boolean state;
    private String Url;

    public boolean isState() {
        return state;
    }

    public String getUrl() {
        return Url;
    }
}
