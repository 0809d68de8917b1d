/*
 * Mirrors the nested minute-chart reply, whose data sits three levels down:
 * getShowapi_res_body().getDataList() gives DataListBean entries, and each holds its own
 * minuteList. Every price and volume is a String, so the code that builds MinutesBean points has
 * to parse them into floats itself.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.stockIndexTimelineUrl, ApiUrls.stockTimeLineUrl (Gson).
 */
public class MinutesDataBean {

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

            private List<MinuteListBean> minuteList;
            private String date;
            /**
             * Float.parseFloat on this text throws NumberFormatException when it is empty, and
             * NullPointerException when the key is missing and the field stays null.
             */
            private String yestclose;

            public List<MinuteListBean> getMinuteList() {
                return minuteList;
            }

            public String getDate() {
                return date;
            }

            public String getYestclose() {
                return yestclose;
            }

            public static class MinuteListBean {

                private String nowPrice;
                private String time;
                private String volume;
                private String avgPrice;

                public String getNowPrice() {
                    return nowPrice;
                }

                public String getTime() {
                    return time;
                }

                public String getVolume() {
                    return volume;
                }

                public String getAvgPrice() {
                    return avgPrice;
                }
            }
        }
    }
}
