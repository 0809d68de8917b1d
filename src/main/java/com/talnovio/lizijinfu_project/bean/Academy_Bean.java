/*
 * Holds a result made of a boolean state, an int count and a list of ListBean entries. Each entry
 * carries a view count, top and recommend flags, text fields, three Object-typed fields and an int
 * state. All members are plain fields with getters and setters; nothing is checked, derived or
 * copied.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

public class Academy_Bean {

    /**
     * Stored apart from list, so setting the list does not update it and it can differ from
     * list.size().
     */
    private int count;
    private boolean state;
    /**
     * Null until setList is called. getList returns this same reference, so changes made through
     * it change the bean.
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

    /**
     * Static, so entries can be created without an Academy_Bean instance.
     */
    public static class ListBean {

        /**
         * Primitive fields read as 0 or false when never set, not null.
         */
        private int Views;
        private boolean IsTop;
        private boolean IsRecommend;
        private String ID;
        private String Title;
        private String Time;
        /**
         * Typed as Object, like RecommenColumn and ColumnName, so any value can be stored and
         * callers must check its runtime type before use.
         */
        private Object HeardImg;
        private Object RecommenColumn;
        private String WriteName;
        private String Content;
        private String Source;
        private Object ColumnName;
        private String Description;
        /**
         * An int, unlike the outer boolean state; the two are separate fields.
         */
        private int state;

        public int getViews() {
            return Views;
        }

        public void setViews(int Views) {
            this.Views = Views;
        }

        /**
         * The JavaBeans is-prefix added to the field IsTop gives isIsTop; renaming it changes the
         * property name that bean-based tools see.
         */
        public boolean isIsTop() {
            return IsTop;
        }

        public void setIsTop(boolean IsTop) {
            this.IsTop = IsTop;
        }

        public boolean isIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(boolean IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public Object getHeardImg() {
            return HeardImg;
        }

        public void setHeardImg(Object HeardImg) {
            this.HeardImg = HeardImg;
        }

        public Object getRecommenColumn() {
            return RecommenColumn;
        }

        public void setRecommenColumn(Object RecommenColumn) {
            this.RecommenColumn = RecommenColumn;
        }

        public String getWriteName() {
            return WriteName;
        }

        public void setWriteName(String WriteName) {
            this.WriteName = WriteName;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String Source) {
            this.Source = Source;
        }

        public Object getColumnName() {
            return ColumnName;
        }

        public void setColumnName(Object ColumnName) {
            this.ColumnName = ColumnName;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
