/*
 * Adds one searched stock to favorites when its add button is tapped. If the activity's model
 * finds no FavoriteStock with the stock's code, the icon switches to the already-added image and a
 * FavoriteStock built from code, name and market is saved; otherwise a long toast is shown and
 * nothing is saved.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.SearchStock_Bean;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class StockAddClickListener implements View.OnClickListener {
    final KeywordStockAdapter adapter;
    final SearchStock_Bean.ShowapiResBodyBean.ListBean stock;
    final ViewHolder holder;

    StockAddClickListener(KeywordStockAdapter adapter, SearchStock_Bean.ShowapiResBodyBean.ListBean stock, ViewHolder holder) {
        this.adapter = adapter;
        this.stock = stock;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.activity.model.existsByField("code", stock.getCode(), FavoriteStock.class)) {
            holder.setImageResource(R.id.iv_add, R.drawable.icon_search_already_stock);
            adapter.activity.model.save(new FavoriteStock(stock.getCode(), stock.getName(), stock.getMarket()));
        } else {
            ToastUtil.showLong(adapter.activity, "已添加");
        }
    }
}
