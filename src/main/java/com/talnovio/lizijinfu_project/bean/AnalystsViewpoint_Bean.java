/*
 * Holds a result made of a boolean state, an int count and a list of entries. Each entry is made
 * only of strings: point, name, head photo, time, ID and title. All members are plain fields with
 * getters and setters; nothing is checked or copied.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

public class AnalystsViewpoint_Bean {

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

    /**
     * Every field is a String, including Time, which is never parsed here.
     */
    public static class ListBean {

        private String Point;
        private String Name;
        private String HeadPhoto;
        private String Time;
        private String ID;
        private String Title;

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

        public String getPoint() {
            return Point;
        }

        public void setPoint(String Point) {
            this.Point = Point;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getHeadPhoto() {
            return HeadPhoto;
        }

        public void setHeadPhoto(String HeadPhoto) {
            this.HeadPhoto = HeadPhoto;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }
    }
}
