/*
 * Fills each row of PositionRecordActivity's list with one holding: stock name and code, current
 * price, cost, position share and profit or loss. convert casts the item and defers to fillItem,
 * which turns the numbers into text by joining them with an empty string.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.PositionRecord_Bean;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class PositionRecordAdapter extends CommonAdapter {


    final PositionRecordActivity activity;

    PositionRecordAdapter(PositionRecordActivity activity, Context context, int layoutId, List<PositionRecord_Bean.ListBean> listBeans) {
        super(context, layoutId, listBeans);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        this.fillItem(holder, (PositionRecord_Bean.ListBean) item, position);
    }

    protected void fillItem(ViewHolder holder, PositionRecord_Bean.ListBean bean, int position) {
        holder.setText(R.id.tv_stock_name, bean.getStockName());
        holder.setText(R.id.tv_stock_code, bean.getStockCode());
        holder.setText(R.id.tv_present_price, bean.getPrice() + "");
        holder.setText(R.id.tv_price, bean.getCost() + "");
        // The position value goes through NumberUtils.formatNumberDisplay before the % sign is
        // added, while the profit figure gets the sign with no formatting.
        holder.setText(R.id.tv_position, NumberUtils.formatNumberDisplay("", bean.getPositions() + "") + "%");
        holder.setText(R.id.tv_profit_or_loss, bean.getProfitOrLoss() + "%");
    }
}
