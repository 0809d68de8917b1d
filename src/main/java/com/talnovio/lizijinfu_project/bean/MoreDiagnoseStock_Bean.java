/*
 * Holds a page of answered stock questions; Gson sets state, count and list by exact key name, and
 * each ListBean pairs the asked text with the reply and who gave it.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.replyListUrl (Gson).
 */
public class MoreDiagnoseStock_Bean {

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

        private String AskContent;
        private String ReplyContent;
        private String AnalysisName;
        private String Time;
        private String Photo;
        /**
         * Like every field here, AskID stays null when its key is absent; Gson raises no error for
         * missing keys, only for values of the wrong JSON type.
         */
        private String AskID;

        public String getAskContent() {
            return AskContent;
        }

        public String getReplyContent() {
            return ReplyContent;
        }

        public String getAnalysisName() {
            return AnalysisName;
        }

        public String getTime() {
            return Time;
        }

        public String getPhoto() {
            return Photo;
        }

        public String getAskID() {
            return AskID;
        }
    }
}
