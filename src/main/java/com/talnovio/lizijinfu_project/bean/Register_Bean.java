/*
 * Holds only state and Message; a reply without state reads as false.
 */
package com.talnovio.lizijinfu_project.bean;

/**
 * Reply of ApiUrls.loginUrl (Gson).
 */
public class Register_Bean {

    private boolean state;
    private String Message;

    public boolean isState() {
        return state;
    }

    public String getMessage() {
        return Message;
    }
}
