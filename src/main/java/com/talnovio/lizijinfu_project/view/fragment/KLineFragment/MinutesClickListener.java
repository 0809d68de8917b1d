/*
 * Opens StockTrendActivity from the five-day minutes fragment, sending code, stockName as
 * "flagData", flag true and position 1 in a Bundle under the extra "parameter".
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

class MinutesClickListener implements View.OnClickListener {
    final MarketMinutesFiveFragment fragment;

    MinutesClickListener(MarketMinutesFiveFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), StockTrendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("code", this.fragment.code);
        bundle.putString("flagData", this.fragment.stockName);
        bundle.putBoolean("flag", true);
        // Position 1 is sent here, while the market minutes listener sends 0 under the same key.
        bundle.putInt("position", 1);
        intent.putExtra("parameter", bundle);
        this.fragment.startActivity(intent);
    }
}
