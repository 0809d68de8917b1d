/*
 * Holds the notice list reply: state plus one ListBean per notice with its text and time, both
 * left as the strings the server sent.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.noticeListUrl (Gson).
 */
public class MyMessage_Bean {

    private boolean state;
    private List<ListBean> list;

    public boolean isState() {
        return state;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String Content;
        private String TimeToApp;

        public String getContent() {
            return Content;
        }

        public String getTimeToApp() {
            return TimeToApp;
        }
    }
}
