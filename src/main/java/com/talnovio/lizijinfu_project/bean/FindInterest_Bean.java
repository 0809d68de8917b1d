/*
 * Decodes a page of analysts: a total count and rows with an ID, name, company name, photo and a
 * subscribe flag. Unlike most replies here, it has no state flag.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.analysisListUrl (Gson).
 */
public class FindInterest_Bean {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private boolean Subscribe;
        private String ID;
        private String Name;
        private String CompanyName;
        private String HeadPhoto;

        public boolean isSubscribe() {
            return Subscribe;
        }

        /**
         * Subscribe is the one field with a setter, so a row's flag can be changed in place after
         * decoding. The other fields keep the values from the reply.
         */
        public void setSubscribe(boolean Subscribe) {
            this.Subscribe = Subscribe;
        }

        public String getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getHeadPhoto() {
            return HeadPhoto;
        }
    }
}
