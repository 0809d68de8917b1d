/*
 * Decodes a list reply made of a success flag, an int count and rows that each name a portfolio, a
 * user and one stock with its price and position. Four endpoints share this shape, so count reads
 * 0 and list reads null whenever a reply omits that key.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.addCollectArticleUrl, ApiUrls.askStockCountUrl, ApiUrls.editUserSexUrl, ApiUrls.recordListUrl (Gson).
 */
public class DynamicMore_Bean {

    private boolean state;
    private int count;
    private List<ListBean> list;

    /**
     * Only the flag may be present for some of the four endpoints; the other fields then keep
     * their defaults.
     */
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

        /**
         * Headphoto here has a lower-case p, unlike the HeadPhoto field in the other beans. The
         * field has to match this reply's key, so copying the field name from another bean would
         * leave it null.
         */
        private String CombinationsID;
        private String Name;
        private String StockNum;
        private String StockName;
        private String StockCode;
        private String Price;
        private String Position;
        private String Headphoto;

        public String getCombinationsID() {
            return CombinationsID;
        }

        public String getName() {
            return Name;
        }

        public String getStockNum() {
            return StockNum;
        }

        public String getStockName() {
            return StockName;
        }

        public String getStockCode() {
            return StockCode;
        }

        public String getPrice() {
            return Price;
        }

        public String getPosition() {
            return Position;
        }

        public String getHeadphoto() {
            return Headphoto;
        }
    }
}
