/*
 * Opens stock details for a tapped warehouse record, passing code then market in a "StockDetails"
 * string array; long clicks do nothing.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

class WarehouseRecordItemClickListener implements OnItemClickListener {
    final WarehouseRecordActivity activity;

    WarehouseRecordItemClickListener(WarehouseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        String[] details = new String[2];
        // position indexes activity.warehouseList directly with no bounds check, so that list must
        // match the shown rows in order and size.
        details[0] = activity.warehouseList.get(position).getStockCode();
        details[1] = activity.warehouseList.get(position).getStockMarket();
        Bundle bundle = new Bundle();
        bundle.putStringArray("StockDetails", details);
        activity.startActivity(StockDetailsActivity.createIntent(activity).putExtras(bundle));
    }

    @Override
    public void onItemLongClick(View view, int i) {

    }
}
