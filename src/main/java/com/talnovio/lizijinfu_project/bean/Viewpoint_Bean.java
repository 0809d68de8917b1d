/*
 * Parses a page of viewpoints shared by three endpoints: state, count and one ListBean per item.
 * Gson fills ID, Title, Time, Name, Point and HeadPhoto from keys of identical spelling.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.addStockAskUrl, ApiUrls.expertsAnswerUrl, ApiUrls.pointListUrl (Gson).
 */
public class Viewpoint_Bean {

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
        private String Title;
        private String Time;
        private String Name;
        /**
         * Point is a String even if the server sends a number, since Gson reads a JSON number into
         * a String field as its text.
         */
        private String Point;
        private String HeadPhoto;

        public String getID() {
            return ID;
        }

        public String getTitle() {
            return Title;
        }

        public String getTime() {
            return Time;
        }

        public String getName() {
            return Name;
        }

        public String getPoint() {
            return Point;
        }

        public String getHeadPhoto() {
            return HeadPhoto;
        }
    }
}
