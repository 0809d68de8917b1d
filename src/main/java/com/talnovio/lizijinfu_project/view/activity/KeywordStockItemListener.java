/*
 * Opens stock details for a tapped stock search result; long clicks are not consumed. Code and
 * market come from the activity's stockList at the tapped position and travel as a two-element
 * array, code first, under the "StockDetails" key.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class KeywordStockItemListener implements MultiItemTypeAdapter.OnItemClickListener {
    final HomeSearchKeywordActivity activity;

    KeywordStockItemListener(HomeSearchKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        String[] stock = new String[2];
        stock[0] = activity.stockList.get(position).getCode();
        stock[1] = activity.stockList.get(position).getMarket();
        Bundle bundle = new Bundle();
        bundle.putStringArray("StockDetails", stock);
        // The bundle is added to the intent returned by StockDetailsActivity.createIntent just
        // before starting it.
        activity.startActivity(StockDetailsActivity.createIntent(activity).putExtras(bundle));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
