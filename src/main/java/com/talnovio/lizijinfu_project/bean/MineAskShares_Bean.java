/*
 * Maps a paged list of the user's stock questions, each with its replies nested as a second list,
 * so the tree is reply, then list of ListBean, then Replylist of ReplylistBean. Gson builds all
 * levels in one fromJson call, and any level whose key is absent stays null rather than empty.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.editUserNameUrl, ApiUrls.myStockUrl (Gson).
 */
public class MineAskShares_Bean {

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

        private String ID;
        private String AskContent;
        /**
         * Null, not empty, when a question has no Replylist key; an empty JSON array gives a list
         * of size 0.
         */
        private List<ReplylistBean> Replylist;

        public String getID() {
            return ID;
        }

        public String getAskContent() {
            return AskContent;
        }

        public List<ReplylistBean> getReplylist() {
            return Replylist;
        }

        public static class ReplylistBean {

            private String AnswerContent;
            private String Name;
            private String Time;
            private String HeadImg;

            public String getAnswerContent() {
                return AnswerContent;
            }

            public String getName() {
                return Name;
            }

            public String getTime() {
                return Time;
            }

            public String getHeadImg() {
                return HeadImg;
            }
        }
    }
}
