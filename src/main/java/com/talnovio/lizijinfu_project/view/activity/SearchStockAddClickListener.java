/*
 * Saves a tapped search result to the stored favorites by code when no FavoriteStock with that
 * code exists, and switches the row icon to the already-added image. Otherwise it only shows an
 * already-added toast.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.SearchStock_Bean;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.talnovio.lizijinfu_project.util.ToastUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class SearchStockAddClickListener implements View.OnClickListener {
    final SearchStockAdapter adapter;
    final SearchStock_Bean.ShowapiResBodyBean.ListBean stockBean;
    final ViewHolder holder;

    SearchStockAddClickListener(SearchStockAdapter adapter, SearchStock_Bean.ShowapiResBodyBean.ListBean stockBean, ViewHolder holder) {
        this.adapter = adapter;
        this.stockBean = stockBean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.searchStockActivity.searchHelper.existsByField("code",
                stockBean.getCode(), FavoriteStock.class)) {//没有添加过
            // The icon changes before the save, and no toast confirms success here. The
            // existing-code branch leaves the icon as bound, since the adapter already showed the
            // added image for such rows.
            holder.setImageResource(R.id.iv_add, R.drawable.icon_search_already_stock);
            adapter.searchStockActivity.searchHelper.save(new FavoriteStock(
                    stockBean.getCode(),
                    stockBean.getName(),
                    stockBean.getMarket()));
        } else {
            ToastUtil.showLong(adapter.searchStockActivity, "已添加");
        }
    }
}
