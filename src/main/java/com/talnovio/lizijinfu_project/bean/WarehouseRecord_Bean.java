/*
 * Holds a page of records: state, count and one ListBean per record, each with a stock code, name
 * and market, an int Statu, and price, time and position strings.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.operateRecordListUrl (Gson).
 */
public class WarehouseRecord_Bean {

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

        private String StockCode;
        private String StockMarket;
        /**
         * Statu is int, so a missing key reads as 0, and text such as an empty string makes Gson
         * throw JsonSyntaxException during parsing.
         */
        private int Statu;
        private String StockName;
        private String Price;
        private String Time;
        private String Positions;
        /**
         * Positions and ChangedPositions are separate strings, and nothing here derives one from
         * the other.
         */
        private String ChangedPositions;

        public String getStockCode() {
            return StockCode;
        }

        public String getStockMarket() {
            return StockMarket;
        }

        public int getStatu() {
            return Statu;
        }

        public String getStockName() {
            return StockName;
        }

        public String getPrice() {
            return Price;
        }

        public String getTime() {
            return Time;
        }

        public String getPositions() {
            return Positions;
        }

        public String getChangedPositions() {
            return ChangedPositions;
        }
    }
}
