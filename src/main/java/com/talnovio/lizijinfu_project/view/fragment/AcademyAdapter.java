/*
 * Binds each academy list row: the library's convert callback passes every row to bindItem, which
 * fills the title and a relative-day label built from the item's time.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.Academy_Bean;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class AcademyAdapter extends CommonAdapter<Academy_Bean.ListBean> {
    final AcademyFragment fragment;

    AcademyAdapter(AcademyFragment academyFragment, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.fragment = academyFragment;
    }

    @Override
    protected void convert(ViewHolder holder, Academy_Bean.ListBean bean, int position) {
        this.bindItem(holder, bean, position);
    }

    /**
     * Protected so subclasses can replace the row binding; the title is shown unchanged and the
     * time goes through DateUtils.formatRelativeDay.
     */
    protected void bindItem(ViewHolder holder, Academy_Bean.ListBean bean, int position) {
        holder.setText(R.id.tv_conten_classroomstudy_item, bean.getTitle());

        holder.setText(R.id.tv_classroomstudy_time, DateUtils.formatRelativeDay(bean.getTime()));
    }
}
