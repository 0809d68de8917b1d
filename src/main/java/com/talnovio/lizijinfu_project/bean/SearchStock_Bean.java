/*
 * Maps the stock-name search reply, whose results sit one level down:
 * getShowapi_res_body().getList() gives one ListBean per match. Keys here are lowercase, so Gson
 * matches them only against lowercase JSON keys, and an absent showapi_res_body makes the first
 * getter return null.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.stockNameUrl (Gson).
 */
public class SearchStock_Bean {

    private ShowapiResBodyBean showapi_res_body;

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            private String code;
            private String market;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public String getMarket() {
                return market;
            }
        }
    }
}
