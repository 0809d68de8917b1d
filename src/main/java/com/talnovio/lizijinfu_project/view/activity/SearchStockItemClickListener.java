/*
 * Opens the stock detail screen for a tapped search result, passing code then market in a string
 * array under StockDetails. It then closes the search screen with its animation. Long presses are
 * not handled.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talnovio.lizijinfu_project.bean.SearchStock_Bean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class SearchStockItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final SearchStockActivity searchStockActivity;

    SearchStockItemClickListener(SearchStockActivity activity) {
        this.searchStockActivity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // The position is reduced by one to index stockList, so position 1 maps to element 0.
        String[] array = new String[]{
                ((SearchStock_Bean.ShowapiResBodyBean.ListBean) searchStockActivity.stockList.get(position - 1)).getCode(),
                ((SearchStock_Bean.ShowapiResBodyBean.ListBean) searchStockActivity.stockList.get(position - 1)).getMarket (),
        };

        Bundle b = new Bundle();
        b.putStringArray("StockDetails", array);
        searchStockActivity.startActivity(StockDetailsActivity.createIntent(searchStockActivity).putExtras(b));

        // Finishing after startActivity takes the search screen off the back stack once the
        // details screen opens.
        searchStockActivity.finishWithAnimation();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
