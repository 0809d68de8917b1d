/*
 * Binds one stock row of the market details list, showing name, code, price change and percent
 * change.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.StockList_Bean;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class StockListAdapter extends CommonAdapter {
    final StockMarketDetailsActivity activity;

    StockListAdapter(StockMarketDetailsActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, Object t, int position) {
        // The list must hold only StockList_Bean objects; any other item type throws
        // ClassCastException here.
        bindStockItem(holder, (StockList_Bean) t, position);
    }

    protected void bindStockItem(ViewHolder holder, StockList_Bean stockList_bean, int position) {
        holder.setText(R.id.tv_stock_name, stockList_bean.getName());
        holder.setText(R.id.tv_stock_code, stockList_bean.getCode());
        holder.setText(R.id.tv_price_change, NumberUtils.formatNumberDisplay("", stockList_bean.getPricechange()));
        // The percent sign is appended after formatting, so a formatted value such as 1.23 shows
        // as 1.23%.
        holder.setText(R.id.tv_change_percent, NumberUtils.formatNumberDisplay("", stockList_bean.getChangepercent()) + "%");
    }
}
