/*
 * Binds the home gain ranking rows: a 1-based rank number, the name, the money figure and a head
 * photo from the server base URL.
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

class HomeGainAdapter extends CommonAdapter {
    final HomeFragment fragment;

    HomeGainAdapter(HomeFragment fragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        bindItem(holder, (HomeData_Bean.ModelBean.GainListBean) o, position);
    }

    protected void bindItem(ViewHolder holder, HomeData_Bean.ModelBean.GainListBean item, int position) {
        // Rank comes from the adapter position, not the item, so row 0 shows "1." and the list
        // order alone defines the ranking.
        holder.setText(R.id.tv_figure_profit, String.valueOf(position + 1) + ".");
        holder.setText(R.id.tv_profit_name, item.getName());
        // Appending an empty string gives the value's string form, since setText takes text.
        holder.setText(R.id.tv_profit_money, item.getMoney() + "");
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + item.getHeadPhoto(), (ImageView) holder.getView(R.id.iv_profit_img), fragment.options);
    }
}
