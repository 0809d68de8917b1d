/*
 * Binds each recommended-stock row: the name in bold, the code in parentheses, the target gain
 * over a deadline, the issuer name, monthly income, a relative time and a head photo loaded from
 * the API base URL. The add icon shows whether a favorite with the same stock name is already
 * stored through the activity's helper. Each bind attaches new detail and add click listeners that
 * capture this row's bean and holder, so a recycled view gets listeners for its current item.
 */
package com.talnovio.lizijinfu_project.view.activity;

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
    final RecommendStockActivity recommendStockActivity;

    RecommendStockAdapter(RecommendStockActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.recommendStockActivity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, final Object o, int i) {
        // convert is the library's raw-typed hook; the cast assumes every item in the list is a
        // RecommendStock_Bean.ListBean.
        bindStock(holder, (RecommendStock_Bean.ListBean) o, i);
    }

    protected void bindStock(final ViewHolder holder, final RecommendStock_Bean.ListBean stockBean, int
            position) {
        holder.<TextView>getView(R.id.tv_stock_name).getPaint().setFakeBoldText(true);//加粗
        holder.setText(R.id.tv_stock_name, stockBean.getStockName());
        holder.setText(R.id.tv_stock_code, "(" + stockBean.getStockCode() + ")");
        // Example: deadline 5 and target rose 12 give 5日目标涨幅 and +12%.
        holder.setText(R.id.tv_deadline, stockBean.getDeadline() + "日目标涨幅");
        holder.setText(R.id.tv_target_rose, "+" + stockBean.getTargetRose() + "%");
        holder.setText(R.id.tv_issue_name, stockBean.getIssueName());
        holder.setText(R.id.tv_month_income, stockBean.getMonthIncome());
        holder.setText(R.id.tv_time, DateUtils.formatRelativeDateTime(stockBean.getTime()));
        // Looks up FavoriteStock by stock name. Both branches set the icon, so a recycled view
        // never keeps the previous row's icon.
        if (recommendStockActivity.helper.existsByField("name",
                stockBean.getStockName(), FavoriteStock.class)) {//已经添加过
            holder.setImageResource(R.id.rb_add_stock, R.drawable.icon_alreadly_focus);
        } else {
            holder.setImageResource(R.id.rb_add_stock, R.drawable.icon_search_add_stock);
        }

        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + stockBean.getHeadPhoto(), (ImageView)
                holder.getView(R.id.iv_head_img), recommendStockActivity.options);

        holder.setOnClickListener(R.id.rl_recommend_stock_details, new RecommendStockDetailsClickListener(this, stockBean));
        holder.setOnClickListener(R.id.rb_add_stock, new RecommendStockAddClickListener(this, stockBean, holder));
    }
}
