/*
 * Binds each reference list row by setting its title and time text from a
 * ReferenceList_Bean.ListBean; the time is shown as received, with no formatting.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.ReferenceList_Bean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class ReferenceListAdapter extends CommonAdapter {
    final ReferenceListActivity referenceListActivity;

    ReferenceListAdapter(ReferenceListActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.referenceListActivity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int i) {
        // The cast assumes every list item is a ReferenceList_Bean.ListBean; any other type would
        // throw ClassCastException during binding.
        bindReference(holder, (ReferenceList_Bean.ListBean) o, i);
    }

    protected void bindReference(ViewHolder holder, final ReferenceList_Bean.ListBean dataBean, int position) {
        holder.setText(R.id.tv_title, dataBean.getTitle());
        holder.setText(R.id.tv_time, dataBean.getTime());
    }
}
