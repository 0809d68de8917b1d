/*
 * Handles the add button on a recommended stock row. It saves the stock to the local favorites
 * through the fragment's helper, unless a row with the same code already exists. It shows a toast
 * either way and switches the row's icon to the already-followed drawable.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.RecommendStock_Bean;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class AddStockClickListener implements View.OnClickListener {
    final RecommendStockAdapter adapter;
    final RecommendStock_Bean.ListBean bean;
    final ViewHolder holder;

    AddStockClickListener(RecommendStockAdapter adapter, RecommendStock_Bean.ListBean bean, ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The code field is the only duplicate check, so two taps save one row and the second tap
        // only shows the already-added toast.
        if (!adapter.fragment.helper.existsByField("code", bean.getStockCode(), FavoriteStock.class)) {
            adapter.fragment.helper.save(new FavoriteStock(bean.getStockCode(), bean.getStockName(), bean.getMarket()));
            ToastUtil.showLong(adapter.fragment.getActivity(), "添加成功");
        } else {
            ToastUtil.showLong(adapter.fragment.getActivity(), "已添加");
        }
        holder.setImageResource(R.id.rb_add_stock, R.drawable.icon_alreadly_focus);
    }
}
