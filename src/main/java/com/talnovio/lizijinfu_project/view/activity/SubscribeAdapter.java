/*
 * Binds one row of the subscription list: name, prices with a ¥ prefix, start and end times,
 * subscribe button text, and the head image. Each bind attaches a new click listener holding that
 * row's bean and holder, so a recycled row acts on its current item.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.SubscribeList_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class SubscribeAdapter extends CommonAdapter {
    final SubscribeActivity activity;

    SubscribeAdapter(SubscribeActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, Object t, int position) {
        // The list must hold SubscribeList_Bean.ListBean items; any other type fails the cast.
        bindSubscribeItem(holder, (SubscribeList_Bean.ListBean) t, position);
    }

    protected void bindSubscribeItem(ViewHolder holder, SubscribeList_Bean.ListBean listBean, int position) {
        holder.setText(R.id.tv_internal_name, listBean.getName());
        holder.setText(R.id.tv_signing_price, "¥" + listBean.getSign());
        holder.setText(R.id.tv_original_price, "¥" + listBean.getPrimaryPrice());
        holder.setText(R.id.tv_internal_start_time, listBean.getStartime());
        holder.setText(R.id.tv_internal_end_time, listBean.getEndtime());
        // The button text reflects the bean's subscribed flag, which SubscribeButtonClickListener
        // checks again on click.
        if (listBean.isIsSubscribe()) {
            holder.setText(R.id.btn_subscribe, "已订阅");
        } else {
            holder.setText(R.id.btn_subscribe, "订阅");
        }
        holder.setOnClickListener(R.id.btn_subscribe, new SubscribeButtonClickListener(this, listBean, holder));
        // The image URL is ApiUrls.baseUrl followed directly by the bean's photo path, with no
        // separator added between them.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + listBean.getPhotoUrl(), (ImageView) holder.getView(R.id.iv_internal_headimg));
    }
}
