/*
 * Decodes a detail reply into a success flag and one model with title, time, source, an int Num,
 * content and a favourite flag.
 */
package com.talnovio.lizijinfu_project.bean;

/**
 * Reply of ApiUrls.pointDetailUrl (Gson).
 */
public class GetPointDetail_Bean {

    private boolean state;
    private ModelBean model;

    public boolean isState() {
        return state;
    }

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {

        private String Title;
        private String Time;
        private String Source;
        /**
         * Num is a primitive int, so a missing or JSON-null value decodes as 0.
         */
        private int Num;
        private String Content;
        /**
         * The key is IsCollection here but IsCollectArticle in Article_Bean; each bean follows its
         * own reply.
         */
        private boolean IsCollection;

        public String getTitle() {
            return Title;
        }

        public String getTime() {
            return Time;
        }

        public String getSource() {
            return Source;
        }

        public int getNum() {
            return Num;
        }

        public String getContent() {
            return Content;
        }

        public boolean isIsCollection() {
            return IsCollection;
        }
    }
}
