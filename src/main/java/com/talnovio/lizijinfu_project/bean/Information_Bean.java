/*
 * Decodes an article list page into a success flag, a count and rows of title, time, image and ID.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.addCollectViewPointUrl, ApiUrls.articleRecommendListUrl (Gson).
 */
public class Information_Bean {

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

        private String Title;
        private String Time;
        /**
         * HeardImg keeps the reply's spelling. Renaming it to match other beans would leave every
         * image null.
         */
        private String HeardImg;
        private String ID;

        public String getTitle() {
            return Title;
        }

        public String getTime() {
            return Time;
        }

        public String getHeardImg() {
            return HeardImg;
        }

        public String getID() {
            return ID;
        }
    }
}
