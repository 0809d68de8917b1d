/*
 * Holds a page of holdings in one portfolio: state, count and one ListBean per stock, all filled
 * by Gson from same-named keys.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.combinationStockListUrl (Gson).
 */
public class PositionRecord_Bean {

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

        private String StockName;
        private String StockCode;
        private String Price;
        private String Cost;
        private String Positions;
        /**
         * ProfitOrLoss, Price, Cost and Positions are strings, so their sign and scale are
         * whatever the server wrote; computing on them needs parsing, and a null from a missing
         * key must be checked first.
         */
        private String ProfitOrLoss;
        private String StockMarket;

        public String getStockName() {
            return StockName;
        }

        public String getStockCode() {
            return StockCode;
        }

        public String getPrice() {
            return Price;
        }

        public String getCost() {
            return Cost;
        }

        public String getPositions() {
            return Positions;
        }

        public String getProfitOrLoss() {
            return ProfitOrLoss;
        }

        public String getStockMarket() {
            return StockMarket;
        }
    }
}
