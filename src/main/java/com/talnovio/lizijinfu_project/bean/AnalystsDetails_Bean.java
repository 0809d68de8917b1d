/*
 * Holds one analyst's profile, decoded from a success flag plus a single model object. Every field
 * keeps the raw value from the reply, so the fan count stays a string.
 */
package com.talnovio.lizijinfu_project.bean;

/**
 * Reply of ApiUrls.investerDetailUrl (Gson).
 */
public class AnalystsDetails_Bean {

    private boolean state;
    private ModelBean model;

    public boolean isState() {
        return state;
    }

    public ModelBean getModel() {
        return model;
    }

    /**
     * With Gson's default naming, each field is matched to the JSON key of exactly the same
     * spelling and case. Renaming one leaves it null, or false for Concern, without any error.
     */
    public static class ModelBean {

        private String ID;
        private String Name;
        private String Type;
        private String FansNum;
        private String Introduce;
        private boolean Concern;
        private String HeadPhoto;

        public String getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getType() {
            return Type;
        }

        public String getFansNum() {
            return FansNum;
        }

        public String getIntroduce() {
            return Introduce;
        }

        public boolean isConcern() {
            return Concern;
        }

        public String getHeadPhoto() {
            return HeadPhoto;
        }
    }
}
