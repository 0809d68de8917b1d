/*
 * Decodes stock-quote replies whose payload sits under a showapi_res_body key. One body class
 * holds three parts: an index list, a short per-stock list, and a single stock's full quote. Any
 * key a reply lacks leaves its list or object null, so two endpoints can share this shape. Every
 * price, rate and volume is kept as a string, and callers must parse it before doing arithmetic.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.stockDetailUrl, ApiUrls.stockListUrl (Gson).
 */
public class BroaderMarket_Bean {

    /**
     * The field name keeps the underscore of the JSON key showapi_res_body. Under Gson's default
     * naming, renaming it leaves the whole body null.
     */
    private ShowapiResBodyBean showapi_res_body;

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {

        /**
         * Index rows that carry full day figures, in contrast to the three-field rows in list.
         */
        private List<IndexListBean> indexList;
        /**
         * Rows with only code, diff_rate and nowPrice.
         */
        private List<ListBean> list;
        /**
         * The field and its type are both spelled stockMarket. The field must match the JSON key
         * of that name, and the type is the nested class declared below.
         */
        private stockMarket stockMarket;

        public List<IndexListBean> getIndexList() {
            return indexList;
        }

        public List<ListBean> getList() {
            return list;
        }

        public stockMarket getStockMarket() {
            return stockMarket;
        }

        /**
         * One index row. Its fields are named after the JSON keys, and every value is a string.
         */
        public static class IndexListBean {

            private String code;
            private String diff_money;
            private String nowPrice;
            private String diff_rate;
            private String name;
            private String time;
            private String todayOpenPrice;
            private String maxPrice;
            private String tradeNum;
            /**
             * The spelling yestodayClosePrice is the JSON key. Correcting it would make this field
             * decode as null.
             */
            private String yestodayClosePrice;
            private String minPrice;
            private String tradeAmount;

            public String getCode() {
                return code;
            }

            public String getDiff_money() {
                return diff_money;
            }

            public String getNowPrice() {
                return nowPrice;
            }

            public String getDiff_rate() {
                return diff_rate;
            }

            public String getName() {
                return name;
            }

            public String getTime() {
                return time;
            }

            public String getTodayOpenPrice() {
                return todayOpenPrice;
            }

            public String getMaxPrice() {
                return maxPrice;
            }

            public String getTradeNum() {
                return tradeNum;
            }

            public String getYestodayClosePrice() {
                return yestodayClosePrice;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public String getTradeAmount() {
                return tradeAmount;
            }
        }

        /**
         * A reduced row: code, diff_rate and nowPrice, each as a string.
         */
        public static class ListBean {

            private String code;
            private String diff_rate;
            private String nowPrice;

            public String getCode() {
                return code;
            }

            public String getDiff_rate() {
                return diff_rate;
            }

            public String getNowPrice() {
                return nowPrice;
            }
        }

        /**
         * A single stock's quote. It holds general fields plus sell and buy entries at levels 1 to
         * 5, each with an _m and an _n variant. That gives twenty separate strings, which callers
         * read by name because there is no array to index.
         */
        public static class stockMarket {

            private String diff_money;
            private String diff_rate;
            private String code;
            private String name;
            private String time;
            private String date;
            private String nowPrice;
            private String openPrice;
            private String todayMax;
            private String tradeNum;
            private String closePrice;
            private String todayMin;
            private String tradeAmount;
            private String market;
            /**
             * The levels are declared from sell5 down to sell1, then buy1 up to buy5. The _n group
             * below uses the same order.
             */
            private String sell5_m;
            private String sell4_m;
            private String sell3_m;
            private String sell2_m;
            private String sell1_m;
            private String buy1_m;
            private String buy2_m;
            private String buy3_m;
            private String buy4_m;
            private String buy5_m;
            /**
             * The _n group repeats the ten levels in the same order as the _m group above, so
             * levels pair up by position in the name.
             */
            private String sell5_n;
            private String sell4_n;
            private String sell3_n;
            private String sell2_n;
            private String sell1_n;
            private String buy1_n;
            private String buy2_n;
            private String buy3_n;
            private String buy4_n;
            private String buy5_n;

            /**
             * Each getter returns the raw string, which is null when its key was absent.
             * Float.parseFloat throws on null or non-numeric text, so numeric use needs a check
             * first.
             */
            public String getDiff_money() {
                return diff_money;
            }

            public String getDiff_rate() {
                return diff_rate;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getTime() {
                return time;
            }

            public String getDate() {
                return date;
            }

            public String getNowPrice() {
                return nowPrice;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public String getTodayMax() {
                return todayMax;
            }

            public String getTradeNum() {
                return tradeNum;
            }

            public String getClosePrice() {
                return closePrice;
            }

            public String getTodayMin() {
                return todayMin;
            }

            public String getTradeAmount() {
                return tradeAmount;
            }

            public String getMarket() {
                return market;
            }

            public String getSell5_m() {
                return sell5_m;
            }

            public String getSell4_m() {
                return sell4_m;
            }

            public String getSell3_m() {
                return sell3_m;
            }

            public String getSell2_m() {
                return sell2_m;
            }

            public String getSell1_m() {
                return sell1_m;
            }

            public String getBuy1_m() {
                return buy1_m;
            }

            public String getBuy2_m() {
                return buy2_m;
            }

            public String getBuy3_m() {
                return buy3_m;
            }

            public String getBuy4_m() {
                return buy4_m;
            }

            public String getBuy5_m() {
                return buy5_m;
            }

            public String getSell5_n() {
                return sell5_n;
            }

            public String getSell4_n() {
                return sell4_n;
            }

            public String getSell3_n() {
                return sell3_n;
            }

            public String getSell2_n() {
                return sell2_n;
            }

            public String getSell1_n() {
                return sell1_n;
            }

            public String getBuy1_n() {
                return buy1_n;
            }

            public String getBuy2_n() {
                return buy2_n;
            }

            public String getBuy3_n() {
                return buy3_n;
            }

            public String getBuy4_n() {
                return buy4_n;
            }

            public String getBuy5_n() {
                return buy5_n;
            }
        }
    }
}
