/*
 * Binds each viewpoint entry to a recycler row and then marks the row clickable. A row shows the
 * title, a relative time from DateUtils, the analyst name, the point text, and a head photo loaded
 * with the fragment's display options.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.Viewpoint_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class ViewpointItemAdapter extends CommonAdapter {
    final ViewpointFragment viewpointFragment;

    ViewpointItemAdapter(ViewpointFragment viewpointFragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.viewpointFragment = viewpointFragment;
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        // Elements of the raw list are cast to Viewpoint_Bean.ListBean; any other type throws
        // ClassCastException.
        bindItem(holder, (Viewpoint_Bean.ListBean) o, position);
    }

    protected void bindItem(ViewHolder holder, Viewpoint_Bean.ListBean item, int position) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, DateUtils.formatRelativeDateTime(item.getTime()));
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_point_analysts, item.getPoint());
        ImageView iv_viewpoint_img = (ImageView) holder.getView(R.id.iv_viewpoint_img);
        // The photo path is appended to ApiUrls.baseUrl to form the full image URL.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + item.getHeadPhoto(), iv_viewpoint_img, viewpointFragment.options);
        // Setting this on every bind keeps reused rows clickable as well.
        holder.itemView.setClickable(true);
    }
}
