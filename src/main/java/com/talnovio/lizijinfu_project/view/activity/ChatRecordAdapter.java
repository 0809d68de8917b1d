/*
 * Binds each chat record row of LiveVideoActivity's list by passing the row holder and its record
 * to the presenter's bindChatHeader.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;

import com.talnovio.lizijinfu_project.bean.GetTeacherLiveChatRecordList_Bean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class ChatRecordAdapter extends CommonAdapter {
    private final LiveVideoActivity activity;

    ChatRecordAdapter(LiveVideoActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, Object data, int position) {
        // The adapter is raw, so every item in its list must be a
        // GetTeacherLiveChatRecordList_Bean.ListBean; any other item makes this cast throw
        // ClassCastException.
        bindRecord(holder, (GetTeacherLiveChatRecordList_Bean.ListBean) data, position);
    }

    protected void bindRecord(ViewHolder holder, GetTeacherLiveChatRecordList_Bean.ListBean data, int position) {
        activity.presenter.bindChatHeader(holder, data);
    }
};
