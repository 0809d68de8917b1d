/*
 * Gson sets state, count and list by exact key name, and count is read on its own, so nothing here
 * keeps count equal to list.size().
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.myConcernListUrl (Gson).
 */
public class MineAttention_Bean {

    private boolean state;
    private int count;
    private List<ListBean> list;

    public boolean isState() {
        return state;
    }

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Kept as String even if the server sends a number, since Gson turns a JSON number into
         * its text for a String field.
         */
        private String ConcernID;
        private String HeadPhoto;
        private String Name;
        private String Introduce;

        public String getConcernID() {
            return ConcernID;
        }

        public String getHeadPhoto() {
            return HeadPhoto;
        }

        public String getName() {
            return Name;
        }

        public String getIntroduce() {
            return Introduce;
        }
    }
}
