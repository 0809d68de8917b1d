/*
 * Holds a result with a Message, a boolean state, an int count and a modellist of entries. Each
 * entry carries a head image, a name, IDs, three int price fields, start and end time strings and
 * a subscribe flag. All members are plain fields with getters and setters; nothing is checked or
 * copied.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

public class AnalystsInternal_Bean {

    private String Message;
    /**
     * Stored apart from modellist, so it can differ from its size.
     */
    private int count;
    private boolean state;
    /**
     * Null until setModellist is called. The getter returns this same reference.
     */
    private List<ModellistBean> modellist;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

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

    public List<ModellistBean> getModellist() {
        return modellist;
    }

    public void setModellist(List<ModellistBean> modellist) {
        this.modellist = modellist;
    }

    /**
     * Static, so entries can be created without an outer instance.
     */
    public static class ModellistBean {

        private String HeadImg;
        private int TimeState;
        private String Name;
        private String ID;
        private String UserName;
        /**
         * Charge and the two price fields are whole-number ints; no relation between them is
         * enforced.
         */
        private int Charge;
        private int OriginalPrice;
        private int ContractPrice;
        /**
         * StartTime and EndTime are unparsed strings, so nothing checks that the start comes
         * before the end.
         */
        private String StartTime;
        private String EndTime;
        /**
         * The getter is named isIsSubscribe by the JavaBeans is-prefix rule applied to
         * IsSubscribe.
         */
        private boolean IsSubscribe;

        public String getHeadImg() {
            return HeadImg;
        }

        public void setHeadImg(String HeadImg) {
            this.HeadImg = HeadImg;
        }

        public int getTimeState() {
            return TimeState;
        }

        public void setTimeState(int TimeState) {
            this.TimeState = TimeState;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getCharge() {
            return Charge;
        }

        public void setCharge(int Charge) {
            this.Charge = Charge;
        }

        public int getOriginalPrice() {
            return OriginalPrice;
        }

        public void setOriginalPrice(int OriginalPrice) {
            this.OriginalPrice = OriginalPrice;
        }

        public int getContractPrice() {
            return ContractPrice;
        }

        public void setContractPrice(int ContractPrice) {
            this.ContractPrice = ContractPrice;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public boolean isIsSubscribe() {
            return IsSubscribe;
        }

        public void setIsSubscribe(boolean IsSubscribe) {
            this.IsSubscribe = IsSubscribe;
        }
    }
}
