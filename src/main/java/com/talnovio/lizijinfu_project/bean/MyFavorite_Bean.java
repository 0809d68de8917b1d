/*
 * Holds the saved-article list; Gson fills the private fields from the reply, and the two public
 * booleans of each ListBean can be changed by other code after parsing.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.collectArticleListUrl (Gson).
 */
public class MyFavorite_Bean {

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

        private String ArticlePhoto;
        private String Title;
        private String Time;
        private String ID;
        private int State;
        /**
         * Public and writable, unlike the parsed fields; Gson still fills them if the reply has
         * keys isShow or isSelect, otherwise they start false.
         */
        public boolean isShow;
        public boolean isSelect;

        public String getArticlePhoto() {
            return ArticlePhoto;
        }

        public String getTitle() {
            return Title;
        }

        public String getTime() {
            return Time;
        }

        public String getID() {
            return ID;
        }

        public int getState() {
            return State;
        }
    }
}
