/*
 * Binds rows of the recommended stocks list: the text fields, the relative time and the head
 * image. It picks the add-button icon by looking up the stock code in the local favorites on every
 * bind. Each bind attaches new listeners for the details area and the add button, so taps act on
 * the bean currently shown.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.RecommendStock_Bean;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class RecommendStockAdapter extends CommonAdapter {
    final AnalystsRecommendStockFragment fragment;

    RecommendStockAdapter(AnalystsRecommendStockFragment fragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, Object bean, int position) {
        // Items must be RecommendStock_Bean.ListBean instances, or the cast throws
        // ClassCastException.
        bindRecommend(holder, (RecommendStock_Bean.ListBean) bean, position);
    }

    protected void bindRecommend(ViewHolder holder, RecommendStock_Bean.ListBean bean, int position) {
        ((TextView) holder.getView(R.id.tv_stock_name)).getPaint().setFakeBoldText(true);
        holder.setText(R.id.tv_stock_name, bean.getStockName());
        // For example, code 600000 shows as (600000), a deadline of 5 shows as 5日目标涨幅, and a
        // target rise of 8 shows as +8%.
        holder.setText(R.id.tv_stock_code, "(" + bean.getStockCode() + ")");
        holder.setText(R.id.tv_deadline, bean.getDeadline() + "日目标涨幅");
        holder.setText(R.id.tv_target_rose, "+" + bean.getTargetRose() + "%");
        holder.setText(R.id.tv_issue_name, bean.getIssueName());
        holder.setText(R.id.tv_month_income, bean.getMonthIncome());
        holder.setText(R.id.tv_time, DateUtils.formatRelativeDay(bean.getTime()));
        // Both icons are set explicitly, so a recycled row does not keep the followed state of the
        // stock it showed before.
        if (fragment.helper.existsByField("code", bean.getStockCode(), FavoriteStock.class)) {
            holder.setImageResource(R.id.rb_add_stock, R.drawable.icon_alreadly_focus);
        } else {
            holder.setImageResource(R.id.rb_add_stock, R.drawable.icon_search_add_stock);
        }
        String headPhoto = ApiUrls.baseUrl + bean.getHeadPhoto();
        ImageLoader.getInstance().displayImage(headPhoto, (ImageView) holder.getView(R.id.iv_head_img), fragment.options);
        //跳转推荐股票详细
        holder.setOnClickListener(R.id.rl_recommend_stock_details, new RecommendStockDetailClickListener(this, bean));
        //添加股票
        holder.setOnClickListener(R.id.rb_add_stock, new AddStockClickListener(this, bean, holder));
    }
}
