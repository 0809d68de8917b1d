/*
 * Holds the user's subscription list; the list key here is modellist, so Gson fills it only when
 * the reply uses that exact name.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.mySubscribeListUrl (Gson).
 */
public class MyReference_Bean {

    private boolean state;
    private int count;
    private List<ModellistBean> modellist;

    public boolean isState() {
        return state;
    }

    public int getCount() {
        return count;
    }

    public List<ModellistBean> getModellist() {
        return modellist;
    }

    public static class ModellistBean {

        private String ID;
        private String Name;
        /**
         * SignPrice and Price, like Startime and Endtime, are plain strings; nothing here parses
         * them, so a caller comparing prices or dates must convert them and handle empty or null
         * text.
         */
        private String SignPrice;
        private String Price;
        private String Startime;
        private String Endtime;
        private String Photo;

        public String getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getSignPrice() {
            return SignPrice;
        }

        public String getPrice() {
            return Price;
        }

        public String getStartime() {
            return Startime;
        }

        public String getEndtime() {
            return Endtime;
        }

        public String getPhoto() {
            return Photo;
        }
    }
}
