/*
 * Holds a result with two boolean flags, one Message string and a MessageList of strings. The
 * flags are false and the text fields null until set.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

public class AccomplishRegister_Bean {

    private boolean ModelState;
    private String Message;
    private boolean state;
    /**
     * Kept separate from Message; neither one is filled from the other.
     */
    private List<String> MessageList;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isModelState() {
        return ModelState;
    }

    public void setModelState(boolean ModelState) {
        this.ModelState = ModelState;
    }

    public List<String> getMessageList() {
        return MessageList;
    }

    public void setMessageList(List<String> MessageList) {
        this.MessageList = MessageList;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
