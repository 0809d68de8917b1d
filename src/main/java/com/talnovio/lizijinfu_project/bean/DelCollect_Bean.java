package com.talnovio.lizijinfu_project.bean;

/**
 * One favourite to delete, built by hand and sent as {"ID", "State"} to ApiUrls.batchDelCollectUrl.
 */
public class DelCollect_Bean {

    private int State;
    private String ID;

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
