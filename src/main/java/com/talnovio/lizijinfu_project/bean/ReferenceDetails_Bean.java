/*
 * Holds one note's content reply: state, Message, and a ModelBean with Time, Title and Content.
 * Content is kept as the raw string the server sent, with no decoding or trimming applied here.
 */
package com.talnovio.lizijinfu_project.bean;

/**
 * Reply of ApiUrls.internalReferenceNoteContentAUrl (Gson).
 */
public class ReferenceDetails_Bean {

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

        private String Time;
        private String Title;
        private String Content;

        public String getTime() {
            return Time;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }
    }
}
