/*
 * Holds keyword search hits: state plus one ListBean per hit, with strings for ID, Name, HeadImg
 * and Title and an int Source. Source reads 0 when its key is missing, the same as a real 0.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.searchResultUrl (Gson).
 */
public class SearchKeyword_Bean {

    private boolean state;
    private List<ListBean> list;

    public boolean isState() {
        return state;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String ID;
        private String Name;
        private String HeadImg;
        private String Title;
        private int Source;

        public String getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public String getTitle() {
            return Title;
        }

        public int getSource() {
            return Source;
        }
    }
}
