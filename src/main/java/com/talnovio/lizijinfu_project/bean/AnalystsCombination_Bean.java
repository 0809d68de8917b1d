/*
 * Holds a result made of a boolean state, an int count and a list of ListBean entries. Each entry
 * carries an ID, a name, a head photo, subscription figures, a total income and two int status
 * fields. All members are plain fields with getters and setters; nothing is checked or copied.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

public class AnalystsCombination_Bean {

    /**
     * Stored apart from list, so it can differ from list.size().
     */
    private int count;
    private boolean state;
    /**
     * Null until setList is called. The getter returns this same reference.
     */
    private List<ListBean> list;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so entries can be created without an outer instance.
     */
    public static class ListBean {

        private int Deadline;
        private String ID;
        private String CombinationsName;
        /**
         * State and Status are two separate ints; setting one leaves the other unchanged.
         */
        private int State;
        /**
         * SubscribePrice holds whole numbers only, while TotalIncome below is a double and can
         * hold fractions.
         */
        private int SubscribePrice;
        private int SubscribeNum;
        private double TotalIncome;
        /**
         * Days and Deadline are independent ints; neither is computed from the other.
         */
        private int Days;
        private String Name;
        private String HeadPhoto;
        private int Status;

        public int getDeadline() {
            return Deadline;
        }

        public void setDeadline(int Deadline) {
            this.Deadline = Deadline;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCombinationsName() {
            return CombinationsName;
        }

        public void setCombinationsName(String CombinationsName) {
            this.CombinationsName = CombinationsName;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getSubscribePrice() {
            return SubscribePrice;
        }

        public void setSubscribePrice(int SubscribePrice) {
            this.SubscribePrice = SubscribePrice;
        }

        public int getSubscribeNum() {
            return SubscribeNum;
        }

        public void setSubscribeNum(int SubscribeNum) {
            this.SubscribeNum = SubscribeNum;
        }

        public double getTotalIncome() {
            return TotalIncome;
        }

        public void setTotalIncome(double TotalIncome) {
            this.TotalIncome = TotalIncome;
        }

        public int getDays() {
            return Days;
        }

        public void setDays(int Days) {
            this.Days = Days;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getHeadPhoto() {
            return HeadPhoto;
        }

        public void setHeadPhoto(String HeadPhoto) {
            this.HeadPhoto = HeadPhoto;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }
}
