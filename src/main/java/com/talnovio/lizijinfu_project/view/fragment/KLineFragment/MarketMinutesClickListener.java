/*
 * Opens StockTrendActivity from the market minutes fragment, passing the fragment's code and
 * stockType in a Bundle stored under the extra "parameter".
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

class MarketMinutesClickListener implements View.OnClickListener {
    final MarketMinutesFragment fragment;

    MarketMinutesClickListener(MarketMinutesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any click launches a new activity and reads code and stockType at click time, so the values
     * current at that moment are sent.
     */
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), StockTrendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("code", this.fragment.code);
        bundle.putString("flagData", this.fragment.stockType);
        // position 0 here, while the five-day fragment's listener sends 1; the receiver reads
        // these keys from the "parameter" bundle.
        bundle.putInt("position", 0);
        bundle.putBoolean("flag", true);
        intent.putExtra("parameter", bundle);
        this.fragment.startActivity(intent);
    }
}
