/*
 * Opens market details for the index currently selected in the live activity. The code of
 * indexList at selectedIndex is sent as a one-element array under the "StockMarketDetails" key in
 * an explicit intent.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenStockMarketListener implements View.OnClickListener {
    final LiveCharacterActivity activity;

    OpenStockMarketListener(LiveCharacterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, StockMarketDetailsActivity.class);
        String[] code = new String[1];
        Bundle bundle = new Bundle();
        code[0] = activity.indexList.get(activity.selectedIndex).getCode();
        bundle.putStringArray("StockMarketDetails", code);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
