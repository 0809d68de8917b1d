/*
 * Binds rows of the internal analysts list: convert casts each item to a ModellistBean, and
 * bindInternal fills in the name, prices, dates, a state icon, the head image and a subscribe
 * button. The button gets a new SubscribeClickListener on every bind, tied to that row's bean, so
 * a recycled view does not keep the previous item's handler.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.AnalystsInternal_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class InternalAnalystsAdapter extends CommonAdapter {

    final AnalystsInternalFragment fragment;

    InternalAnalystsAdapter(AnalystsInternalFragment fragment,Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, Object bean, int position) {
        // Every entry in the data list must be a ModellistBean, or this cast throws
        // ClassCastException.
        bindInternal(holder,(AnalystsInternal_Bean.ModellistBean) bean,position);
    }
    protected void bindInternal(ViewHolder holder, AnalystsInternal_Bean.ModellistBean bean, int position) {
        holder.setText(R.id.tv_internal_name,bean.getName());
        holder.setText(R.id.tv_original_price,"¥"+bean.getOriginalPrice());
        holder.setText(R.id.tv_internal_start_time,bean.getStartTime());
        holder.setText(R.id.tv_internal_end_time,bean.getEndTime());
        // Charge 0 shows a zero price and charge 1 shows the contract price. Any other value sets
        // no text, so a recycled row keeps the price it showed before.
        if (bean.getCharge()==0){
            //免费
            holder.setText(R.id.tv_signing_price,"¥ 0");
        }else if (1==bean.getCharge()){
            //付费
            holder.setText(R.id.tv_signing_price,"¥"+bean.getContractPrice());
        }

        ImageView imageView=holder.getView(R.id.iv_time);
        // Visibility is reset on each bind, but the icon, like the price, only changes for
        // timeState 0, 1 or 2.
        imageView.setVisibility(View.VISIBLE);
        if (bean.getTimeState() == 0) {
            //持续更新
            imageView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.icon_analysts_update));

        } else if (1 == bean.getTimeState()) {
            //已结束
            imageView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.icon_has_ended));

        } else if (2 == bean.getTimeState()) {
            //已停更
            imageView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.icon_discontinued));

        }
        // The bean's head image path is joined directly after ApiUrls.baseUrl to form the URL
        // loaded into the row.
        String headImg=ApiUrls.baseUrl+bean.getHeadImg();
        ImageLoader.getInstance().displayImage(headImg,(ImageView)holder.getView(R.id.iv_internal_headimg));

        final TextView subscribeButton=holder.getView(R.id.btn_subscribe);
        // Text, colour and background are set in both branches, so a recycled button never mixes
        // subscribed and unsubscribed styling.
        if (bean.isIsSubscribe()) {
            subscribeButton.setText(R.string.already_subscribe);
            subscribeButton.setTextColor(fragment.getResources().getColor(R.color.home_master_textview));
            subscribeButton.setBackgroundDrawable(fragment.getBaseActivity().getResources().getDrawable(R.drawable.bg_analysts_subscribe_button_no));
        } else {
            subscribeButton.setText(R.string.subscribe);
            subscribeButton.setTextColor(fragment.getResources().getColor(R.color.bg_red));
            subscribeButton.setBackgroundDrawable(fragment.getBaseActivity().getResources().getDrawable(R.drawable.bg_analysts_subscribe_button));
        }
        subscribeButton.setOnClickListener(new SubscribeClickListener(this, bean, subscribeButton));
    }
}
