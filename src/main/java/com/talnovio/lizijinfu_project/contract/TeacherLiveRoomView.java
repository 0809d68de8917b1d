/*
 * Declares the live-room page contract. The page takes market index entries with a selectable
 * position, a live video with its banners, and chat records appended one at a time. It also covers
 * a no-data state with its empty layout, a data-changed notification, a tab count and a live-open
 * flag. Getters expose the index list, four index TextViews and the title view.
 */
package com.talnovio.lizijinfu_project.contract;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.bean.GetTeacherLiveChatRecordList_Bean;
import com.talnovio.lizijinfu_project.bean.LiveVideo_Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师直播间的V层，主要控制老师直播间页面。
 */

public interface TeacherLiveRoomView {

    void showIndexList(List<BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean> indexList);

    /**
     * The video model and its banner list arrive together, and the banners are typed as a bean
     * nested in that same ModelBean.
     */
    void showLiveVideo(LiveVideo_Bean.ModelBean video, List<LiveVideo_Bean.ModelBean.BannerListBean> bannerList);

    void appendChatRecord(GetTeacherLiveChatRecordList_Bean.ListBean chatRecord);

    void setIndexPosition(int position);

    void finishWithAnimation();

    void showNoData();

    LinearLayout getEmptyLayout();

    int getTabCount();

    void notifyDataChanged();

    ArrayList<BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean> getIndexList();

    TextView getIndexView1();

    TextView getIndexView2();

    TextView getIndexView3();

    TextView getIndexView4();

    boolean isLiveRoomOpen();

    TextView getTitleView();
}
