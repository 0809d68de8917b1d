/*
 * Binds each information row with its title, a relative day from the item's time and a cover image
 * from the server base URL, and marks the row clickable.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.Information_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class InformationAdapter extends CommonAdapter {

    final InformationFragment fragment;

    InformationAdapter(InformationFragment fragment, Context mContext, int id, List mDatas) {
        super(mContext, id, mDatas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, Object t, int position) {
        bindItem(holder, (Information_Bean.ListBean) t, position);
    }

    protected void bindItem(ViewHolder holder, Information_Bean.ListBean item, int position) {
        holder.setText(R.id.tv_information, item.getTitle());
        // The time goes through formatRelativeDay rather than the date-time formatter used by the
        // viewpoint rows.
        holder.setText(R.id.time_information, DateUtils.formatRelativeDay(item.getTime()));

        ImageView iv = (ImageView) holder.getView(R.id.iv_information);
        // No display options are passed, so the loader's default configuration applies, unlike the
        // other adapters that use the fragment's options.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + item.getHeardImg(), iv);
        // Set on every bind, so recycled rows stay clickable as well.
        holder.itemView.setClickable(true);
    }
}
