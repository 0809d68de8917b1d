/*
 * Declares the live-room chat contract. The page takes market index entries with a selectable
 * position, single chat records and further pages of records. It also covers an empty view with
 * its layout, a data-changed notification, a tab count and a live-open flag. Getters expose the
 * index list and four index TextViews.
 */
package com.talnovio.lizijinfu_project.contract;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.bean.GetTeacherLiveChatRecordList_Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师直播间内聊天的V层，主要控制老师直播聊天页面。
 */

public interface TeacherLiveChatView {

    void showIndexList(List<BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean> indexList);

    /**
     * This takes a single ListBean, while showMoreChatRecords takes a list plus a page number.
     */
    void showChatRecord(GetTeacherLiveChatRecordList_Bean.ListBean chatRecord);

    void showMoreChatRecords(List<GetTeacherLiveChatRecordList_Bean.ListBean> chatRecords, int page);

    void setIndexPosition(int position);

    void finishWithAnimation();

    void showEmptyView();

    LinearLayout getEmptyLayout();

    int getTabCount();

    void notifyDataChanged();

    ArrayList<BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean> getIndexList();

    TextView getIndexView1();

    TextView getIndexView2();

    TextView getIndexView3();

    TextView getIndexView4();

    boolean isLiveRoomOpen();

}
