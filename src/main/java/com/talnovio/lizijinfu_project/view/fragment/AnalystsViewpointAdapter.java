/*
 * Binds each analyst viewpoint row: title, point text, analyst name, a relative date-time and a
 * head photo loaded through Universal Image Loader with the fragment's shared display options.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.AnalystsViewpoint_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class AnalystsViewpointAdapter extends CommonAdapter {
    final AnalystsViewPointFragment fragment;

    AnalystsViewpointAdapter(AnalystsViewPointFragment fragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        // The base adapter hands over untyped items, so this cast requires the list to hold only
        // ListBean entries; any other type throws ClassCastException.
        bindItem(holder, (AnalystsViewpoint_Bean.ListBean) o, position);
    }

    protected void bindItem(ViewHolder holder, AnalystsViewpoint_Bean.ListBean item, int position) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_point_analysts, item.getPoint());
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_time, DateUtils.formatRelativeDateTime(item.getTime()));
        // The item's photo path is appended to ApiUrls.baseUrl, so it must be a path relative to
        // the server root rather than a full URL.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + item.getHeadPhoto(), (ImageView) holder.getView(R.id.iv_viewpoint_img), fragment.options);
    }
}
