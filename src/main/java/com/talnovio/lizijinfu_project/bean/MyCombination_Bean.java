/*
 * Holds the user's own portfolio list; Gson fills state and list, with one ListBean per portfolio
 * built from the element type declared on list. There is no count field, so a count key in the
 * reply is ignored.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.myCombinationListUrl (Gson).
 */
public class MyCombination_Bean {

    private boolean state;
    private List<ListBean> list;

    public boolean isState() {
        return state;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String Name;
        private String SubscribeNum;
        /**
         * PresentIncome, TargetIncome, Lossline and MonthIncome stay text exactly as sent, so
         * comparing them needs parsing; RunDays and Deadline are int, so a missing key reads as 0,
         * the same as a real 0.
         */
        private String PresentIncome;
        private String TargetIncome;
        private String Lossline;
        private int RunDays;
        private String MonthIncome;
        private int Deadline;
        private String HeadPhoto;
        private String ID;

        public String getName() {
            return Name;
        }

        public String getSubscribeNum() {
            return SubscribeNum;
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

        public int getRunDays() {
            return RunDays;
        }

        public String getMonthIncome() {
            return MonthIncome;
        }

        public int getDeadline() {
            return Deadline;
        }

        public String getHeadPhoto() {
            return HeadPhoto;
        }

        public String getID() {
            return ID;
        }
    }
}
