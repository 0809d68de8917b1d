/*
 * Binds each live room entry from TheLive_Bean to a recycler row with its name, its summary and a
 * participant count text; unlike the video adapter, it loads no image.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.TheLive_Bean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class TranscriptItemAdapter extends CommonAdapter {
    final TheLiveFragment liveFragment;

    TranscriptItemAdapter(TheLiveFragment liveFragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.liveFragment = liveFragment;
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        // Raw list elements must be TheLive_Bean.ModelBean.LiveRoomListBean, or this cast throws
        // ClassCastException.
        bindItem(holder, (TheLive_Bean.ModelBean.LiveRoomListBean) o, position);
    }

    protected void bindItem(ViewHolder holder, TheLive_Bean.ModelBean.LiveRoomListBean item, int position) {
        holder.setText(R.id.tv_tite_itemtranscript, item.getName());
        holder.setText(R.id.tv_brief_introduction_itemtranscript, item.getSummary());
        // The count is concatenated ahead of the suffix text, so a count of 12 shows the digits 12
        // followed directly by that suffix.
        holder.setText(R.id.tv_brief_number_people_itemtranscript, item.getParticipationNum() + "人参与");
    }
}
