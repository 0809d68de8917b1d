/*
 * Decodes K-line replies under a showapi_res_body wrapper into a list of points. Each point holds
 * time, open, close, volumn, max and min as strings. KLineBean's float fields are built by hand
 * from these rows.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.stockKlineUrl, ApiUrls.stockRealtimeKUrl (Gson).
 */
public class KLineDateBean {

    /**
     * The underscore name matches the JSON key showapi_res_body; a rename leaves the body null.
     */
    private ShowapiResBodyBean showapi_res_body;

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private String time;
            private String open;
            private String close;
            /**
             * volumn keeps the key's spelling and must stay as is for Gson to fill it.
             */
            private String volumn;
            private String max;
            private String min;

            /**
             * Each getter returns a raw string that is null when its key was missing.
             * Float.parseFloat throws on null or empty text, so converting a row into KLineBean's
             * floats needs a guard.
             */
            public String getTime() {
                return time;
            }

            public String getOpen() {
                return open;
            }

            public String getClose() {
                return close;
            }

            public String getVolumn() {
                return volumn;
            }

            public String getMax() {
                return max;
            }

            public String getMin() {
                return min;
            }
        }
    }
}
