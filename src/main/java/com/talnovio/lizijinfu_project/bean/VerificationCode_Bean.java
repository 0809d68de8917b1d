/*
 * Holds state and Token; Token stays null when the reply carries no Token key.
 */
package com.talnovio.lizijinfu_project.bean;

/**
 * Reply of ApiUrls.checkTokenUrl, ApiUrls.validateCodeUrl (Gson).
 */
public class VerificationCode_Bean {

    private boolean state;
    private String Token;

    public boolean isState() {
        return state;
    }

    public String getToken() {
        return Token;
    }
}
