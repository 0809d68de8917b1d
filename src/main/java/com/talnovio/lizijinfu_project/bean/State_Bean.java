/*
 * Holds state and Message; its boolean getter is getState, not isState, so callers must use that
 * name.
 */
package com.talnovio.lizijinfu_project.bean;

/**
 * Reply of ApiUrls.addCombinationsSubscribeUrl, ApiUrls.addFeedBackUrl, ApiUrls.addInternalReferenceSubscribeUrl (Gson).
 */
public class State_Bean {

    private boolean state;
    private String Message;

    public boolean getState() {
        return state;
    }

    public String getMessage() {
        return Message;
    }
}
