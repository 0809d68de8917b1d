/*
 * Opens stock details for a tapped row of the details list, passing code then market in a
 * "StockDetails" string array; long clicks do nothing.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

class CombinationDetailsItemClickListener implements OnItemClickListener {
    final CombinationDetailsActivity activity;

    CombinationDetailsItemClickListener(CombinationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        String[] details = new String[2];
        // position is used directly as an index into activity.dataList with no bounds check, so
        // dataList must match the rows the list shows in order and size.
        details[0] = activity.dataList.get(position).getStockCode();
        details[1] = activity.dataList.get(position).getStockMarket();
        Bundle bundle = new Bundle();
        bundle.putStringArray("StockDetails", details);
        activity.startActivity(StockDetailsActivity.createIntent(activity).putExtras(bundle));
    }

    @Override
    public void onItemLongClick(View view, int i) {

    }
}
