/*
 * Parses the subscribable column list: count and list, with no state flag. Each ListBean holds a
 * name, Sign, PrimaryPrice, dates, photo, ID and an IsSubscribe flag.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.referenceListUrl (Gson).
 */
public class SubscribeList_Bean {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String Name;
        private String Sign;
        private String PrimaryPrice;
        private String Startime;
        private String Endtime;
        /**
         * Filled from a key named exactly IsSubscribe, with the getter isIsSubscribe. A missing
         * key gives false, so an absent flag and an explicit false look the same.
         */
        private boolean IsSubscribe;
        private String PhotoUrl;
        private String ID;

        public String getName() {
            return Name;
        }

        public String getSign() {
            return Sign;
        }

        public String getPrimaryPrice() {
            return PrimaryPrice;
        }

        public String getStartime() {
            return Startime;
        }

        public String getEndtime() {
            return Endtime;
        }

        public boolean isIsSubscribe() {
            return IsSubscribe;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public String getID() {
            return ID;
        }
    }
}
