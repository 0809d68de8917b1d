package com.talnovio.lizijinfu_project.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * Opens stock details for the tapped row.
 */
class StockMarketItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final StockMarketDetailsActivity activity;

    StockMarketItemClickListener(StockMarketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        String codeAndName[] = new String[2];
        // Adapter positions are one ahead of stockList: position 1 reads index 0, and position 0
        // would ask for index -1.
        codeAndName[0] = activity.stockList.get(position - 1).getCode();
        // the constituents trade where their index does: "sh" for sh000001, "sz" for the others
        codeAndName[1] = activity.getMarketCode().substring(0, 2);
        Bundle bundle = new Bundle();
        // Details expects code at index 0 and market at index 1 under "StockDetails".
        bundle.putStringArray("StockDetails", codeAndName);
        activity.startActivity(StockDetailsActivity.createIntent(activity).putExtras(bundle));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
