/*
 * Binds each current-position row of a portfolio's details to a recycler row: stock name and code,
 * present price, cost, position share and profit or loss. The adapter holds the details activity,
 * but the binding reads only the row bean.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.CombinationDetails_Bean;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class CombinationDetailsAdapter extends CommonAdapter<CombinationDetails_Bean.ModelBean.PresentPositionlistBean> {
    final CombinationDetailsActivity activity;

    CombinationDetailsAdapter(CombinationDetailsActivity activity, Context context, int layoutId, List<CombinationDetails_Bean.ModelBean.PresentPositionlistBean> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, CombinationDetails_Bean.ModelBean.PresentPositionlistBean dataBean, int position) {
        holder.setText(R.id.tv_stock_name, dataBean.getStockName());
        holder.setText(R.id.tv_stock_code, dataBean.getStockCode());
        // Numbers become text by appending "", so a price of 12.5 shows as "12.5".
        holder.setText(R.id.tv_present_price, dataBean.getPrice() + "");
        holder.setText(R.id.tv_price, dataBean.getCost() + "");
        // Position is passed through NumberUtils.formatNumberDisplay with an empty first argument
        // before "%" is appended, while profit or loss gets "%" with no formatting.
        holder.setText(R.id.tv_position, NumberUtils.formatNumberDisplay("", dataBean.getPositions() + "") + "%");
        holder.setText(R.id.tv_profit_or_loss, dataBean.getProfitOrLoss() + "%");
    }
}
