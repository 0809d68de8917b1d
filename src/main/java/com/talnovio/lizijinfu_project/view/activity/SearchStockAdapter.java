/*
 * Binds each search result row with the stock name and code. It picks the add icon by whether a
 * FavoriteStock with that code is already saved through the activity's searchHelper. Each bind
 * attaches a new add listener that holds this row's bean and holder.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.SearchStock_Bean;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class SearchStockAdapter extends CommonAdapter {
    final SearchStockActivity searchStockActivity;

    SearchStockAdapter(SearchStockActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.searchStockActivity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int i) {
        // The cast assumes every item is a SearchStock_Bean.ShowapiResBodyBean.ListBean.
        bindSearchStock(holder, (SearchStock_Bean.ShowapiResBodyBean.ListBean) o, i);
    }

    protected void bindSearchStock(final ViewHolder holder, final SearchStock_Bean.ShowapiResBodyBean
            .ListBean stockBean, int position) {
        holder.setText(R.id.tv_stock_name, stockBean.getName());
        holder.setText(R.id.tv_stock_code, stockBean.getCode());
        holder.itemView.setClickable(true);
        // Both branches set the icon because views are recycled; skipping one would leave the
        // previous row's icon showing.
        if (!searchStockActivity.searchHelper.existsByField("code",
                stockBean.getCode(), FavoriteStock.class)) {//没有添加过
            holder.setImageResource(R.id.iv_add, R.drawable.icon_search_add_stock);
        } else {
            holder.setImageResource(R.id.iv_add, R.drawable.icon_search_already_stock);
        }
        holder.setOnClickListener(R.id.rl_add, new SearchStockAddClickListener(this, stockBean, holder));
    }
}
