/*
 * A state flag and Message string shared by three endpoints; Gson leaves state false when the key
 * is absent.
 */
package com.talnovio.lizijinfu_project.bean;

/**
 * Reply of ApiUrls.editDiscribeUrl, ApiUrls.forgotPasswordUrl, ApiUrls.sendRegisterCodeUrl (Gson).
 */
public class RegisterPhone_Bean {

    private boolean state;
    private String Message;

    public boolean isState() {
        return state;
    }

    public String getMessage() {
        return Message;
    }
}
