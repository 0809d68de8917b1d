/*
 * Decodes an article reply into a success flag and one model with title, time, source, view count,
 * body and favourite flag. Three endpoints share this shape, so model is null whenever a reply has
 * no model key.
 */
package com.talnovio.lizijinfu_project.bean;

/**
 * Reply of ApiUrls.articleContentUrl, ApiUrls.batchDelCollectUrl, ApiUrls.revokeSubscribeAnalysisUrl (Gson).
 */
public class Article_Bean {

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
         * Views is a primitive int, so a missing or JSON-null value decodes as 0, not null.
         */
        private int Views;
        private String Content;
        private boolean IsCollectArticle;

        public String getTitle() {
            return Title;
        }

        public String getTime() {
            return Time;
        }

        public String getSource() {
            return Source;
        }

        public int getViews() {
            return Views;
        }

        public String getContent() {
            return Content;
        }

        public boolean isIsCollectArticle() {
            return IsCollectArticle;
        }
    }
}
