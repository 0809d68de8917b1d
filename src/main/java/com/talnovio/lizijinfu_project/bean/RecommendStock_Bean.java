/*
 * Parses the appraisal list, which both endpoints return in one shape. Gson sets state, Message,
 * count and list from keys of the same names, and each ListBean describes one stock entry with its
 * issuer and timing.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.appraisalListUrl, ApiUrls.investAppraisalListUrl (Gson).
 */
public class RecommendStock_Bean {

    private boolean state;
    /**
     * Message is capitalised, so only a key named exactly Message fills it; a lowercase message
     * key leaves it null.
     */
    private String Message;
    private int count;
    private List<ListBean> list;

    public boolean isState() {
        return state;
    }

    public String getMessage() {
        return Message;
    }

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String ID;
        private String StockName;
        private String StockCode;
        /**
         * Deadline is a String here, while MyCombination_Bean and MasterManipulatorList_Bean hold
         * a Deadline as int; a value copied between them needs conversion.
         */
        private String Deadline;
        private String TargetRose;
        private String IssueName;
        private String MonthIncome;
        private String Time;
        private String HeadPhoto;
        private String Market;

        public String getID() {
            return ID;
        }

        public String getStockName() {
            return StockName;
        }

        public String getStockCode() {
            return StockCode;
        }

        public String getDeadline() {
            return Deadline;
        }

        public String getTargetRose() {
            return TargetRose;
        }

        public String getIssueName() {
            return IssueName;
        }

        public String getMonthIncome() {
            return MonthIncome;
        }

        public String getTime() {
            return Time;
        }

        public String getHeadPhoto() {
            return HeadPhoto;
        }

        public String getMarket() {
            return Market;
        }
    }
}
