/*
 * Binds each entry of a portfolio's change history: a coloured buy or sell label, the stock name
 * and code, the price, the time, the resulting position and the changed position.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.WarehouseRecord_Bean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class WarehouseRecordAdapter extends CommonAdapter<WarehouseRecord_Bean.ListBean> {
    final WarehouseRecordActivity activity;

    WarehouseRecordAdapter(WarehouseRecordActivity activity, Context context, int layoutId, List<WarehouseRecord_Bean.ListBean> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    protected void convert(ViewHolder holder, WarehouseRecord_Bean.ListBean listBean, int position) {
        // Only a statu of 1 gets the red "买入" label; every other value, including 0 or unknown
        // codes, is shown as a sell.
        if (listBean.getStatu() == 1) {
            holder.setTextColorRes(R.id.tv_state_one, R.color.bg_red);
            holder.setText(R.id.tv_state_one, "买入：");
        } else {
            holder.setTextColorRes(R.id.tv_state_one, R.color.font_sell_out);
            holder.setText(R.id.tv_state_one, "卖出：");
        }
        holder.setText(R.id.tv_stock_one, listBean.getStockName() + "(" + listBean.getStockCode() + ")");
        holder.setText(R.id.tv_price_one, listBean.getPrice() + "");
        holder.setText(R.id.tv_time_one, listBean.getTime());
        // Both positions get a "%" suffix with no rounding, so 12.5 shows as "12.5%".
        holder.setText(R.id.tv_position_one, listBean.getPositions() + "%");
        holder.setText(R.id.tv_change_position_one, listBean.getChangedPositions() + "%");
    }
}
