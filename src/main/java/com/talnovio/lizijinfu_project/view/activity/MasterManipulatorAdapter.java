/*
 * Binds each combination row of the list to its views: combination name, income as a percentage,
 * subscriber count, author name, run days, a progress bar, subscription price and an avatar.
 * CommonAdapter calls convert for every row it shows, and convert casts the raw item and passes it
 * to bindItem. The activity reference is stored, but bindItem does not use it.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.MasterManipulatorList_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

//领航操盘手Adapter
class MasterManipulatorAdapter extends CommonAdapter {
    private final MasterManipulatorActivity activity;

    MasterManipulatorAdapter(final MasterManipulatorActivity activity, Context context, int layoutId, List<MasterManipulatorList_Bean.ListBean> lists) {
        super(context, layoutId, lists);
        this.activity = activity;
    }

    @Override
    protected void convert(final ViewHolder holder, final Object obj, final int position) {
        bindItem(holder, (MasterManipulatorList_Bean.ListBean) obj, position);
    }

    protected void bindItem(final ViewHolder holder, final MasterManipulatorList_Bean.ListBean item, final int position) {
        holder.setText(R.id.tv_combination_name, item.getCombinationName());
        holder.setText(R.id.tv_total_revenue, item.getIncome() + "%");
        holder.setText(R.id.tv_subscription_number, item.getSubscribeNum() + "人订阅");
        holder.setText(R.id.tv_name, item.getName());
        // The progress bar right below shows run days as a whole percent of the deadline using
        // integer division, so 30 of 90 days gives 33. The deadline must be nonzero, or the
        // division throws.
        holder.setText(R.id.tv_days, "共运行" + item.getRunDays() + "天");
        ((ProgressBar) holder.getView(R.id.pb_progress)).setProgress((item.getRunDays() * 100) / item.getDeadline());
        // Only state 1 (free) and state 2 (paid) set the price text; any other state clears the
        // view.
        if (item.getState() == 1) {
            holder.setText(R.id.tv_subscription_price, "订阅价: 免费");
        } else if (item.getState() == 2) {
            holder.setText(R.id.tv_subscription_price, "订阅价: " + item.getSubscribePrice() + "元");
        } else {
            holder.setText(R.id.tv_subscription_price, "");
        }

        // The avatar URL is the server base URL joined with the item's relative head-photo path.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + item.getHeadPhoto(), (ImageView) holder.getView(R.id.iv_head_img));
    }
}
