/*
 * Holds the profile reply: state plus a single ModelBean, not a list, with ID, Name, Sex,
 * HeadPortrait and Discribe.
 */
package com.talnovio.lizijinfu_project.bean;

/**
 * Reply of ApiUrls.personalInfoUrl (Gson).
 */
public class PersonalInformation_Bean {

    private boolean state;
    private ModelBean model;

    public boolean isState() {
        return state;
    }

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {

        private String ID;
        private String Name;
        /**
         * Sex is text, not a number or enum, so callers compare it as a string; it is null when
         * absent.
         */
        private String Sex;
        private String HeadPortrait;
        private String Discribe;

        public String getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getSex() {
            return Sex;
        }

        public String getHeadPortrait() {
            return HeadPortrait;
        }

        public String getDiscribe() {
            return Discribe;
        }
    }
}
