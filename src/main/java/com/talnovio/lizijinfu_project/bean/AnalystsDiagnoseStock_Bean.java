/*
 * Holds a result made of a boolean state, an int count and a list of question-and-answer entries.
 * Each entry is made only of strings: IDs, the two contents, a name, a head image and a time. All
 * members are plain fields with getters and setters; nothing is checked or copied.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

public class AnalystsDiagnoseStock_Bean {

    /**
     * Stored apart from list, so it can differ from list.size().
     */
    private int count;
    private boolean state;
    /**
     * Null until setList is called. The getter returns this same reference.
     */
    private List<ListBean> list;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * ID, UserID, AnswerID and AnswerUserID are four separate strings; none is derived from
         * another.
         */
        private String ID;
        private String UserID;
        private String AskContent;
        private String AnswerContent;
        private String AnswerID;
        private String AnswerUserID;
        private String Name;
        private String HeadImg;
        /**
         * The time is kept as a String and never parsed here, so its format is whatever was set.
         */
        private String Time;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getAskContent() {
            return AskContent;
        }

        public void setAskContent(String AskContent) {
            this.AskContent = AskContent;
        }

        public String getAnswerContent() {
            return AnswerContent;
        }

        public void setAnswerContent(String AnswerContent) {
            this.AnswerContent = AnswerContent;
        }

        public String getAnswerID() {
            return AnswerID;
        }

        public void setAnswerID(String AnswerID) {
            this.AnswerID = AnswerID;
        }

        public String getAnswerUserID() {
            return AnswerUserID;
        }

        public void setAnswerUserID(String AnswerUserID) {
            this.AnswerUserID = AnswerUserID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public void setHeadImg(String HeadImg) {
            this.HeadImg = HeadImg;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }
    }
}
