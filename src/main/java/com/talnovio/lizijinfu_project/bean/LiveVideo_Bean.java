/*
 * Holds the parsed live-video room reply. Gson fills state and model by matching each JSON key to
 * a field of exactly the same name, case included. Callers then read them through getters only,
 * since there are no setters. model carries the presenter and stream details and a list of banner
 * photos.
 */
package com.talnovio.lizijinfu_project.bean;

import java.util.List;

/**
 * Reply of ApiUrls.vedioLiveRoomUrl (Gson).
 */
public class LiveVideo_Bean {

    private boolean state;
    /**
     * Stays null when the reply has no model key or sends null, so check it before calling its
     * getters even when state is true.
     */
    private ModelBean model;

    public boolean isState() {
        return state;
    }

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {

        private String HeadPhoto;
        private String UserName;
        private String ParticipationNum;
        private String GifeNum;
        private String UserID;
        private String VedioURL;
        private String VedioPhoto;
        private List<BannerListBean> BannerList;

        public String getHeadPhoto() {
            return HeadPhoto;
        }

        public String getUserName() {
            return UserName;
        }

        public String getParticipationNum() {
            return ParticipationNum;
        }

        public String getGifeNum() {
            return GifeNum;
        }

        public String getUserID() {
            return UserID;
        }

        public String getVedioURL() {
            return VedioURL;
        }

        public String getVedioPhoto() {
            return VedioPhoto;
        }

        public List<BannerListBean> getBannerList() {
            return BannerList;
        }

        public static class BannerListBean {

            private String PhotoUrl;

            public String getPhotoUrl() {
                return PhotoUrl;
            }
        }
    }
}
