/*
 * Binds the home master rows with name, income percentage and head photo, and gives each row two
 * click areas: the upper part opens the analyst screen and the lower part opens combination
 * details.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.HomeData_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class HomeMasterAdapter extends CommonAdapter {
    final HomeFragment fragment;

    HomeMasterAdapter(HomeFragment fragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        bindItem(holder, (HomeData_Bean.ModelBean.MasterlistBean) o, position);
    }

    protected void bindItem(ViewHolder holder, HomeData_Bean.ModelBean.MasterlistBean item, int position) {
        holder.setText(R.id.tv_name, item.getName());
        // Income is shown with a percent sign appended and no scaling, e.g. 12.5 becomes "12.5%".
        holder.setText(R.id.tv_earnings, item.getIncome() + "%");
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + item.getHeadPhoto(), (ImageView) holder.getView(R.id.iv_head_img), fragment.options);
        // New listeners are built on every bind, so a recycled row always carries the item it
        // currently shows rather than one bound earlier.
        holder.setOnClickListener(R.id.ll_upper_part, new HomeMasterUpperClickListener(this, item));
        holder.setOnClickListener(R.id.ll_lower_part, new HomeMasterLowerClickListener(this, item));
    }
}
