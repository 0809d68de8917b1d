/*
 * Holds a result with a Message, a boolean state and one ModelBean. The ModelBean holds two lists
 * of entries: one with OnlineName, Type, Name and ID, the other with Type, Name, ID and Time. All
 * members are plain fields with getters and setters; nothing is checked or copied.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

public class AnalystsTheLive_Bean {

    /**
     * Null until setModel is called, so callers must check it before reading either list.
     */
    private ModelBean model;
    private String Message;
    private boolean state;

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

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    /**
     * Static and nested, like its two entry classes, so each can be created without an enclosing
     * instance.
     */
    public static class ModelBean {
        /**
         * Both lists are null until set. Their getters return the stored references.
         */
        private List<LivinglistBean> Livinglist;
        private List<LivedlistBean> Livedlist;


        public List<LivinglistBean> getLivinglist() {
            return Livinglist;
        }

        public void setLivinglist(List<LivinglistBean> Livinglist) {
            this.Livinglist = Livinglist;
        }

        public List<LivedlistBean> getLivedlist() {
            return Livedlist;
        }

        public void setLivedlist(List<LivedlistBean> Livedlist) {
            this.Livedlist = Livedlist;
        }

        public static class LivinglistBean {

            /**
             * Holds an int, despite its name.
             */
            private int OnlineName;
            private int Type;
            private String Name;
            private String ID;

            public int getOnlineName() {
                return OnlineName;
            }

            public void setOnlineName(int OnlineName) {
                this.OnlineName = OnlineName;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }
        }

        /**
         * Has a Time field and no OnlineName, unlike LivinglistBean.
         */
        public static class LivedlistBean {

            private int Type;
            private String Name;
            private String ID;
            private String Time;

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }
        }
    }
}
