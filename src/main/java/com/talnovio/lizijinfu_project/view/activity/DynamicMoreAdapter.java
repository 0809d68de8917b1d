/*
 * Binds rows of the "more dynamics" list. Each row shows who bought a stock, how many shares, the
 * stock name and code, the buy price and the position share, and loads the buyer's head photo with
 * the activity's display options.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.DynamicMore_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class DynamicMoreAdapter extends CommonAdapter<DynamicMore_Bean.ListBean> {
    final DynamicMoreActivity activity;

    DynamicMoreAdapter(DynamicMoreActivity activity, Context context, int layoutId, List<DynamicMore_Bean.ListBean> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    /**
     * Rows whose name is null or empty are shown with blank text and no image.
     */
    protected void convert(ViewHolder holder, DynamicMore_Bean.ListBean listBean, int position) {
        if (!StringUtils.isEmpty(listBean.getName())) {
            holder.setText(R.id.tv_name_homedynamic, listBean.getName());
            // Shares are wrapped in fixed text, so a stock number of 100 gives "买入100股".
            holder.setText(R.id.tv_buying_dunamic, "买入" + listBean.getStockNum() + "股");
            holder.setText(R.id.tv_stockname_homedynamic, listBean.getStockName() + "(" + listBean.getStockCode() + ")");
            // A price of 10.5 and a position of 20 give "买入价格：10.5，仓位占比20"; no "%" is appended
            // here.
            holder.setText(R.id.tv_price_homedynamic, "买入价格：" + listBean.getPrice() + "，仓位占比" + listBean.getPosition());
            // The head photo path is appended to ApiUrls.baseUrl, so getHeadphoto must return a
            // path relative to that base.
            ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + listBean.getHeadphoto(), (ImageView) holder.getView(R.id.iv_head_homedynamic), activity.options);
        } else {
            holder.setText(R.id.tv_name_homedynamic, "");
            holder.setText(R.id.tv_buying_dunamic, "");
            holder.setText(R.id.tv_stockname_homedynamic, "");
            holder.setText(R.id.tv_price_homedynamic, "");
            // Recycled row views keep their old content, so every field is cleared and any pending
            // image load for this view is cancelled; otherwise an earlier row's load could finish
            // into this blank row.
            ImageView head = holder.getView(R.id.iv_head_homedynamic);
            ImageLoader.getInstance().cancelDisplayTask(head);
            head.setImageDrawable(null);
        }
    }
}
