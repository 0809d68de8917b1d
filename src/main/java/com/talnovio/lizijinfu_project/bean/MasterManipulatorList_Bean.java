/*
 * Parses the master-operation list reply: Gson sets count and list from keys of the same names.
 * Each element of list becomes a ListBean because Gson reads the element type from the field's
 * generic declaration. There is no state flag in this reply type.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.masterOperateUrl (Gson).
 */
public class MasterManipulatorList_Bean {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String CombinationName;
        private String Income;
        private String SubscribeNum;
        private String Name;
        /**
         * Income and SubscribeNum arrive as text while RunDays, Deadline and State are int; text
         * such as an empty string in an int field makes Gson throw JsonSyntaxException.
         */
        private int RunDays;
        private int Deadline;
        private int State;
        private String SubscribePrice;
        private String HeadPhoto;
        private String ID;

        public String getCombinationName() {
            return CombinationName;
        }

        public String getIncome() {
            return Income;
        }

        public String getSubscribeNum() {
            return SubscribeNum;
        }

        public String getName() {
            return Name;
        }

        public int getRunDays() {
            return RunDays;
        }

        public int getDeadline() {
            return Deadline;
        }

        public int getState() {
            return State;
        }

        public String getSubscribePrice() {
            return SubscribePrice;
        }

        public String getHeadPhoto() {
            return HeadPhoto;
        }

        public String getID() {
            return ID;
        }
    }
}
