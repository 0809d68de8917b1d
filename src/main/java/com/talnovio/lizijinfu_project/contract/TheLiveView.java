/*
 * Declares one call that delivers TheLive_Bean.ModelBean banners, video lives and live rooms
 * together, and a getter exposing the page's SpringView.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.TheLive_Bean;
import com.talnovio.lizijinfu_project.widgets.SpringView;

import java.util.List;

/**
 * 直播的V层，主要控制直播页面。
 */

public interface TheLiveView {

    void showLiveData
            (List<TheLive_Bean.ModelBean.BannerListBean> banners,
             List<TheLive_Bean.ModelBean.VedioLiveListBean> videos,
             List<TheLive_Bean.ModelBean.LiveRoomListBean> liveRooms);

    SpringView getSpringView();
}
