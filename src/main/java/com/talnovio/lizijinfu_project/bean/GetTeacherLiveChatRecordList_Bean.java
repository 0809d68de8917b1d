/*
 * Decodes a page of live-chat history: a success flag, a count and the messages. The same ListBean
 * shape is also used for a single frame received over the live-chat WebSocket, so history and live
 * messages decode into one type.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.teacherLiveChatRecordListUrl (Gson); ListBean is also one live-chat WebSocket frame.
 */
public class GetTeacherLiveChatRecordList_Bean {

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

    /**
     * One message with its sender's name, photo, date and time, plus the IsReply flag and three
     * Reply strings. The Reply strings are null whenever their keys are absent, so code that shows
     * them needs a null check.
     */
    public static class ListBean {

        private String Name;
        private String Date;
        private String Time;
        private String HeadPhoto;
        private boolean IsReply;
        private String MessageContent;
        private String ReplyMessage;
        private String ReplyName;
        private String ReplyTime;
        /**
         * Type is an int code with no constants declared here. A missing key reads as 0.
         */
        private int Type;
        /**
         * OnlineNum is a string carried inside each message row rather than on the page, so each
         * row or frame brings its own value.
         */
        private String OnlineNum;
        /**
         * IsCreater keeps the key's spelling; correcting it would leave the flag false.
         */
        private boolean IsCreater;

        public String getName() {
            return Name;
        }

        public String getDate() {
            return Date;
        }

        public String getTime() {
            return Time;
        }

        public String getHeadPhoto() {
            return HeadPhoto;
        }

        public boolean isIsReply() {
            return IsReply;
        }

        public String getMessageContent() {
            return MessageContent;
        }

        public String getReplyMessage() {
            return ReplyMessage;
        }

        public String getReplyName() {
            return ReplyName;
        }

        public String getReplyTime() {
            return ReplyTime;
        }

        public int getType() {
            return Type;
        }

        public String getOnlineNum() {
            return OnlineNum;
        }

        public boolean isIsCreater() {
            return IsCreater;
        }
    }
}
