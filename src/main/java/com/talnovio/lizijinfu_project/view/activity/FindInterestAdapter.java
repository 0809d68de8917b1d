/*
 * Binds each followable entry in the find-interest list: name, company name and head photo, plus
 * two click targets. One opens the entry's analyst page and the other toggles follow through the
 * activity's presenter. The follow icon shows the entry's current subscribe flag, so a rebind
 * after the list changes updates it.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.FindInterest_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.widgets.RoundImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class FindInterestAdapter extends CommonAdapter<FindInterest_Bean.ListBean> {
    final FindInterestActivity activity;

    FindInterestAdapter(FindInterestActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, FindInterest_Bean.ListBean item, int position) {
        bindItem(holder, item, position);
    }

    protected void bindItem(ViewHolder holder, FindInterest_Bean.ListBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_describe, bean.getCompanyName());
        // The photo path from the bean is appended to ApiUrls.baseUrl to form the full image
        // address.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + bean.getHeadPhoto(), (RoundImageView) holder.getView(R.id.iv_head_img));
        holder.setOnClickListener(R.id.rl_find_interest_details, new FindInterestDetailClickListener(this, bean));

        if (bean.isSubscribe()) {
            holder.setImageDrawable(R.id.rb_add_focus, activity.getResources().getDrawable(R.drawable.icon_recommend_success));
        } else {
            holder.setImageDrawable(R.id.rb_add_focus, activity.getResources().getDrawable(R.drawable.icon_recommend_add));
        }

        // The listener captures this bind's position together with the bean and passes both to
        // follow or unfollow.
        holder.setOnClickListener(R.id.rb_add_focus, new FindInterestFollowClickListener(this, bean, position));
    }
}
