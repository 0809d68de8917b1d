/*
 * Decodes a portfolio detail reply into a success flag and one model. The model holds summary
 * fields, a subscription flag and two lists: the present holdings and the record of position
 * changes. Money, percentage and count values are strings, while RunDays and Deadline are ints
 * that read 0 when absent.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.combinationDetailUrl (Gson).
 */
public class CombinationDetails_Bean {

    private boolean state;
    private ModelBean model;

    public boolean isState() {
        return state;
    }

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {

        /**
         * All field names match the JSON keys exactly, including the spellings Lossline, Startime
         * and Positionlist. Correcting any of them would leave that field unset after decoding.
         */
        private String CombinationName;
        private String PresentIncome;
        private String TargetIncome;
        private String Lossline;
        private String SubscribeNum;
        private int RunDays;
        private int Deadline;
        private String Startime;
        private String Endtime;
        private String Name;
        private String MonthIncome;
        /**
         * The getter is named getIsSubscribe. Gson reads and writes fields, not getters, so the
         * getter's name has no effect on decoding.
         */
        private boolean IsSubscribe;
        /**
         * Either list is null when its key is missing from the reply, so callers need a null check
         * before size() or iteration.
         */
        private List<ChangePositionlistBean> ChangePositionlist;
        private List<PresentPositionlistBean> PresentPositionlist;
        private String HeadPhoto;

        public String getCombinationName() {
            return CombinationName;
        }

        public String getPresentIncome() {
            return PresentIncome;
        }

        public String getTargetIncome() {
            return TargetIncome;
        }

        public String getLossline() {
            return Lossline;
        }

        public String getSubscribeNum() {
            return SubscribeNum;
        }

        public int getRunDays() {
            return RunDays;
        }

        public int getDeadline() {
            return Deadline;
        }

        public String getStartime() {
            return Startime;
        }

        public String getEndtime() {
            return Endtime;
        }

        public String getName() {
            return Name;
        }

        public String getMonthIncome() {
            return MonthIncome;
        }

        public boolean getIsSubscribe() {
            return IsSubscribe;
        }

        public List<ChangePositionlistBean> getChangePositionlist() {
            return ChangePositionlist;
        }

        public List<PresentPositionlistBean> getPresentPositionlist() {
            return PresentPositionlist;
        }

        public String getHeadPhoto() {
            return HeadPhoto;
        }

        /**
         * One present holding. Price, Cost and Positions are strings, and ProfitOrLoss is read
         * from the reply as a string rather than worked out from them here.
         */
        public static class PresentPositionlistBean {

            private String StockName;
            private String StockCode;
            private String Price;
            private String Cost;
            private String Positions;
            private String ProfitOrLoss;
            /**
             * A plain string field, unrelated to the nested stockMarket class in
             * BroaderMarket_Bean.
             */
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

        /**
         * One position change, with Time, Price and two position strings, Positions and
         * ChangedPositions.
         */
        public static class ChangePositionlistBean {

            /**
             * Statu is an int code whose values are not defined in this class. It reads 0 when the
             * key is absent, so a 0 here cannot be told apart from a missing key.
             */
            private int Statu;
            private String StockName;
            private String StockCode;
            private String Price;
            private String Time;
            private String Positions;
            private String ChangedPositions;
            private String StockMarket;

            public int getStatu() {
                return Statu;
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

            public String getTime() {
                return Time;
            }

            public String getPositions() {
                return Positions;
            }

            public String getChangedPositions() {
                return ChangedPositions;
            }

            public String getStockMarket() {
                return StockMarket;
            }
        }
    }
}
