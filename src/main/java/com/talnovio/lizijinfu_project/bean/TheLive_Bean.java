/*
 * Maps the live-room home reply: state plus one ModelBean that carries three separate lists of
 * banners, video lives and live rooms. Gson builds each list from its field's generic type, so
 * each JSON array becomes the matching nested class. Any of the three lists stays null when its
 * key is missing, so code reading several lists from one reply has to check each separately.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.liveRoomAllListUrl (Gson).
 */
public class TheLive_Bean {

    private boolean state;
    private ModelBean model;

    public boolean isState() {
        return state;
    }

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {

        private List<BannerListBean> BannerList;
        /**
         * VedioLiveList and LiveRoomList elements share Name, Summary and ParticipationNum but are
         * different classes, so an element of one cannot be passed where the other is expected.
         */
        private List<VedioLiveListBean> VedioLiveList;
        private List<LiveRoomListBean> LiveRoomList;

        public List<BannerListBean> getBannerList() {
            return BannerList;
        }

        public List<VedioLiveListBean> getVedioLiveList() {
            return VedioLiveList;
        }

        public List<LiveRoomListBean> getLiveRoomList() {
            return LiveRoomList;
        }

        public static class BannerListBean {

            private String PicUrl;
            private String Url;

            public String getPicUrl() {
                return PicUrl;
            }

            public String getUrl() {
                return Url;
            }
        }

        public static class VedioLiveListBean {

            private String Name;
            private String Summary;
            /**
             * ParticipationNum is text, so a count that is compared or computed with must be
             * parsed first.
             */
            private String ParticipationNum;
            private String HeadImg;
            private String ID;

            public String getName() {
                return Name;
            }

            public String getSummary() {
                return Summary;
            }

            public String getParticipationNum() {
                return ParticipationNum;
            }

            public String getHeadImg() {
                return HeadImg;
            }

            public String getID() {
                return ID;
            }
        }

        public static class LiveRoomListBean {

            private String ID;
            /**
             * AnalysisID exists only on LiveRoomListBean; VedioLiveListBean has ID but no
             * AnalysisID.
             */
            private String AnalysisID;
            private String Name;
            private String Summary;
            private String ParticipationNum;

            public String getID() {
                return ID;
            }

            public String getAnalysisID() {
                return AnalysisID;
            }

            public String getName() {
                return Name;
            }

            public String getSummary() {
                return Summary;
            }

            public String getParticipationNum() {
                return ParticipationNum;
            }
        }
    }
}
