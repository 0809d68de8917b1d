/*
 * Holds a page of note titles: state, Message, count and one ListBean per note with Title, Time
 * and ID, all strings that stay null when their key is missing.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.internalReferenceNoteListAUrl (Gson).
 */
public class ReferenceList_Bean {

    private boolean state;
    private String Message;
    /**
     * count is read apart from list, so nothing here keeps it equal to list.size().
     */
    private int count;
    private List<ListBean> list;

    public boolean isState() {
        return state;
    }

    public String getMessage() {
        return Message;
    }

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String Title;
        private String Time;
        private String ID;

        public String getTitle() {
            return Title;
        }

        public String getTime() {
            return Time;
        }

        public String getID() {
            return ID;
        }
    }
}
