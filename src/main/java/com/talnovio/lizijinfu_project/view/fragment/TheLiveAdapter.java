/*
 * Binds live-list rows by casting each item to LivedlistBean and copying only its time and name
 * into the row. The position and the fragment reference are not used while binding.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.AnalystsTheLive_Bean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class TheLiveAdapter extends CommonAdapter {
    final AnalystsTheLiveFragment fragment;

    TheLiveAdapter(AnalystsTheLiveFragment fragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, Object bean, int position) {
        // An item of any other type makes this cast throw ClassCastException.
        bindLive(holder, (AnalystsTheLive_Bean.ModelBean.LivedlistBean) bean, position);
    }

    protected void bindLive(ViewHolder holder, AnalystsTheLive_Bean.ModelBean.LivedlistBean bean, int position) {
        holder.setText(R.id.tv_time, bean.getTime());
        holder.setText(R.id.tv_name, bean.getName());
    }
}
