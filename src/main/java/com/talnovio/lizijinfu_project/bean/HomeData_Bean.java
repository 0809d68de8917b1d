/*
 * Decodes the home-screen reply into a success flag and a model holding six independent lists:
 * masters, gains, analysts, adverts, banners and operation records. Each list is null when its key
 * is absent. AnalysisListBean is the only Serializable type among them, so its rows can be put
 * into an Intent or Bundle as extras, while rows of the other types cannot be passed that way.
 */
package com.talnovio.lizijinfu_project.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ApiUrls.stockQuestionsHomeUrl (Gson).
 */
public class HomeData_Bean {

    private boolean state;
    private ModelBean model;

    public boolean isState() {
        return state;
    }

    public ModelBean getModel() {
        return model;
    }

    /**
     * The six lists are decoded separately, so one can be empty or null while the others are
     * filled.
     */
    public static class ModelBean {

        private List<MasterlistBean> Masterlist;
        private List<GainListBean> GainList;
        private List<AnalysisListBean> AnalysisList;
        private List<AdvertlistBean> Advertlist;
        private List<BannerlistBean> Bannerlist;
        private List<OperateRecordlistBean> OperateRecordlist;

        public List<MasterlistBean> getMasterlist() {
            return Masterlist;
        }

        public List<GainListBean> getGainList() {
            return GainList;
        }

        public List<AnalysisListBean> getAnalysisList() {
            return AnalysisList;
        }

        public List<AdvertlistBean> getAdvertlist() {
            return Advertlist;
        }

        public List<BannerlistBean> getBannerlist() {
            return Bannerlist;
        }

        public List<OperateRecordlistBean> getOperateRecordlist() {
            return OperateRecordlist;
        }

        /**
         * A master row pairs a name, income string and photo with two IDs, CombinationID and
         * AnalysisID, so it refers to both a portfolio and an analyst.
         */
        public static class MasterlistBean {

            private String Name;
            private String Income;
            private String HeadPhoto;
            private String CombinationID;
            private String AnalysisID;

            public String getName() {
                return Name;
            }

            public String getIncome() {
                return Income;
            }

            public String getHeadPhoto() {
                return HeadPhoto;
            }

            public String getCombinationID() {
                return CombinationID;
            }

            public String getAnalysisID() {
                return AnalysisID;
            }
        }

        /**
         * Gain rows hold only a name, a money string and a photo, with no ID.
         */
        public static class GainListBean {

            private String Name;
            private String Money;
            private String HeadPhoto;

            public String getName() {
                return Name;
            }

            public String getMoney() {
                return Money;
            }

            public String getHeadPhoto() {
                return HeadPhoto;
            }
        }

        /**
         * Serializable, and all its fields are an int or Strings, so default Java serialization
         * handles the row without extra code. No serialVersionUID is declared, so the JVM derives
         * one from the class shape, and that ID changes whenever the fields change.
         */
        public static class AnalysisListBean implements Serializable {

            /**
             * State is an int code whose values are not defined here. It reads 0 when absent.
             */
            private int State;
            private String HeadPhoto;
            private String AnalysisID;
            private String Name;
            private String ReplyNum;

            public int getState() {
                return State;
            }

            public String getHeadPhoto() {
                return HeadPhoto;
            }

            public String getAnalysisID() {
                return AnalysisID;
            }

            public String getName() {
                return Name;
            }

            public String getReplyNum() {
                return ReplyNum;
            }
        }

        /**
         * An advert holds two strings: the image URL and the target URL.
         */
        public static class AdvertlistBean {

            private String PhotoUrl;
            private String Url;

            public String getPhotoUrl() {
                return PhotoUrl;
            }

            public String getUrl() {
                return Url;
            }
        }

        /**
         * A banner row carries an int Type next to both an ArticleID and a Url. This class does
         * not tie any Type value to either of them.
         */
        public static class BannerlistBean {

            private String PhotoUrl;
            private int Type;
            private String ArticleID;
            private String Url;

            public String getPhotoUrl() {
                return PhotoUrl;
            }

            public int getType() {
                return Type;
            }

            public String getArticleID() {
                return ArticleID;
            }

            public String getUrl() {
                return Url;
            }
        }

        /**
         * One operation record of a user on a portfolio's stock. Every field is a string except
         * the int State, which reads 0 when absent.
         */
        public static class OperateRecordlistBean {

            private String Name;
            private String Time;
            private int State;
            private String StockNum;
            private String StockName;
            private String StockCode;
            private String Price;
            private String Position;
            private String HeadPhoto;
            private String UserID;
            /**
             * The key is CombinationsID, with an s, unlike CombinationID in MasterlistBean; each
             * field matches its own reply.
             */
            private String CombinationsID;

            public String getName() {
                return Name;
            }

            public String getTime() {
                return Time;
            }

            public int getState() {
                return State;
            }

            public String getStockNum() {
                return StockNum;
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

            public String getPosition() {
                return Position;
            }

            public String getHeadPhoto() {
                return HeadPhoto;
            }

            public String getUserID() {
                return UserID;
            }

            public String getCombinationsID() {
                return CombinationsID;
            }
        }
    }
}
