/*
 * Row adapter for the live viewpoint list; it renders the same chat-record bean type as the
 * interaction list, but sends each row to the presenter's bindChatRecord rather than bindChatItem.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;

import com.talnovio.lizijinfu_project.bean.GetTeacherLiveChatRecordList_Bean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 直播观点列表的适配器
 */

class LiveViewpointAdapter extends CommonAdapter<GetTeacherLiveChatRecordList_Bean.ListBean> {
    final LiveCharacterViewpointFragment fragment;

    LiveViewpointAdapter(LiveCharacterViewpointFragment fragment, Context context, int v, List data) {
        super(context, v, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder viewHolder, GetTeacherLiveChatRecordList_Bean.ListBean item, int position) {
        bindViewpoint(viewHolder, item, position);
    }

    //绑定适配器
    protected void bindViewpoint(ViewHolder viewHolder, GetTeacherLiveChatRecordList_Bean.ListBean item, int position) {

        // The presenter is looked up on the fragment at each bind, so it must be assigned before
        // the RecyclerView first lays out rows.
        fragment.presenter.bindChatRecord(viewHolder, item);

    }
}
