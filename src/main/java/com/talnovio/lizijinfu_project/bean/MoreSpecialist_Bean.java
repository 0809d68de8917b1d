/*
 * Both endpoints must use the same key names for Gson to fill the same fields; any key one of them
 * lacks is left null.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.specialistUrl, ApiUrls.subscribeAnalysisUrl (Gson).
 */
public class MoreSpecialist_Bean {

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

        private String HeadPhoto;
        private String Name;
        /**
         * Filled only from a key spelled exactly Intoduce; any other spelling leaves this null
         * without error.
         */
        private String Intoduce;
        private String ID;

        public String getHeadPhoto() {
            return HeadPhoto;
        }

        public String getName() {
            return Name;
        }

        public String getIntoduce() {
            return Intoduce;
        }

        public String getID() {
            return ID;
        }
    }
}
