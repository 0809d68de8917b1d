/*
 * Adds the tapped recommended stock to the stored favorites, keyed by stock code, unless a
 * FavoriteStock with that code already exists. Either outcome is reported with a long toast. After
 * that, the row icon is switched to the focused image in both cases.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.RecommendStock_Bean;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class RecommendStockAddClickListener implements View.OnClickListener {
    final RecommendStockAdapter adapter;
    final RecommendStock_Bean.ListBean stockBean;
    final ViewHolder holder;

    RecommendStockAddClickListener(RecommendStockAdapter adapter, RecommendStock_Bean.ListBean stockBean, ViewHolder holder) {
        this.adapter = adapter;
        this.stockBean = stockBean;
        this.holder = holder;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View view) {
        if (!adapter.recommendStockActivity.helper.existsByField("code",
                stockBean.getStockCode(), FavoriteStock.class)) {//没有添加过
            adapter.recommendStockActivity.helper.save(new FavoriteStock(
                    stockBean.getStockCode(),
                    stockBean.getStockName(),
                    stockBean.getMarket()));
            ToastUtil.showLong(adapter.recommendStockActivity, "添加成功");
        } else {
            ToastUtil.showLong(adapter.recommendStockActivity, "已添加过");
        }
        // Set after either branch, because after this click a record with this code exists,
        // whether it was just saved or was already there.
        holder.setImageResource(R.id.rb_add_stock, R.drawable.icon_alreadly_focus);
    }
}
