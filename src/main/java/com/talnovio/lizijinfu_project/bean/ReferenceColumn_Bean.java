/*
 * Holds one column's detail reply: state, Message and a single ModelBean with prices, period,
 * State and a subscription flag.
 */
package com.talnovio.lizijinfu_project.bean;

/**
 * Reply of ApiUrls.referenceColumnUrl (Gson).
 */
public class ReferenceColumn_Bean {

    private boolean state;
    private String Message;
    private ModelBean model;

    public boolean isState() {
        return state;
    }

    public String getMessage() {
        return Message;
    }

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {

        private String Photo;
        private String SignPrice;
        private String Price;
        private String Startime;
        private String Endtime;
        /**
         * State is int, so a missing key reads as 0.
         */
        private int State;
        /**
         * Filled only from a key spelled IsSunscribe, and its getter isIsSunscribe uses the same
         * spelling. A missing key leaves it false, which reads the same as a real false.
         */
        private boolean IsSunscribe;
        private String Introduce;

        public String getPhoto() {
            return Photo;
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

        public int getState() {
            return State;
        }

        public boolean isIsSunscribe() {
            return IsSunscribe;
        }

        public String getIntroduce() {
            return Introduce;
        }
    }
}
