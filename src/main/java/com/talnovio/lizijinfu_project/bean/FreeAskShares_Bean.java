/*
 * Decodes the free stock-question reply into a success flag and a model with two lists. Replylist
 * holds answered questions; each row pairs the question and answer text with the answering
 * analyst's name and photo, an ask ID and a time. StockAnalysislist holds analysts, each with an
 * ID, name, type, head photo and a reply count. Every value is a string.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.askSharesUrl (Gson).
 */
public class FreeAskShares_Bean {

    private boolean state;
    private ModelBean model;

    public boolean isState() {
        return state;
    }

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {

        /**
         * Either list is null when its key is absent from the reply. When present, Gson builds it
         * as an ArrayList by default.
         */
        private List<ReplylistBean> Replylist;
        private List<StockAnalysislistBean> StockAnalysislist;

        public List<ReplylistBean> getReplylist() {
            return Replylist;
        }

        public List<StockAnalysislistBean> getStockAnalysislist() {
            return StockAnalysislist;
        }

        /**
         * One question and its answer, identified by AskID.
         */
        public static class ReplylistBean {

            private String AskID;
            private String AskContent;
            private String ReplyContent;
            private String AnalysisName;
            private String Time;
            /**
             * The photo key is Photo in this row but HeadPhoto in StockAnalysislistBean; each
             * field matches its own key.
             */
            private String Photo;

            public String getAskID() {
                return AskID;
            }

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
        }

        public static class StockAnalysislistBean {

            private String HeadPhoto;
            private String Name;
            private String Type;
            /**
             * ReplyNum is a string, so sorting or summing needs parsing. A missing key gives null,
             * not "0".
             */
            private String ReplyNum;
            private String ID;

            public String getHeadPhoto() {
                return HeadPhoto;
            }

            public String getName() {
                return Name;
            }

            public String getType() {
                return Type;
            }

            public String getReplyNum() {
                return ReplyNum;
            }

            public String getID() {
                return ID;
            }
        }
    }
}
