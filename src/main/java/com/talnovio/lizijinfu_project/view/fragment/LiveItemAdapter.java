/*
 * Binds each video live entry of the live page to a recycler row: its name, its summary, an online
 * count built from getParticipationNum(), and a head image loaded from the API base URL.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.TheLive_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class LiveItemAdapter extends CommonAdapter {
    final TheLiveFragment liveFragment;

    LiveItemAdapter(TheLiveFragment liveFragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.liveFragment = liveFragment;
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        // The raw list must hold TheLive_Bean.ModelBean.VedioLiveListBean items; anything else
        // throws ClassCastException here.
        bindItem(holder, (TheLive_Bean.ModelBean.VedioLiveListBean) o, position);
    }

    protected void bindItem(ViewHolder holder, TheLive_Bean.ModelBean.VedioLiveListBean item, int position) {
        holder.setText(R.id.tv_tite_itemlive, item.getName());
        holder.setText(R.id.tv_brief_introduction_itemlive, item.getSummary());
        holder.setText(R.id.tv_brief_number_people_itemlive, "在线" + item.getParticipationNum() + "人");
        ImageView iv_itemlive_ic = (ImageView) holder.getView(R.id.iv_itemlive_ic);
        // Unlike the other image adapters here, no display options are passed, so the image
        // loader's configured default options apply.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + item.getHeadImg(), iv_itemlive_ic);
    }
}
