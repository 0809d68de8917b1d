/*
 * Opens StockTrendActivity when a week K-line chart is clicked, passing the fragment's code and
 * market in a Bundle stored under the extra key "parameter".
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

/**
 * 点击图表打开行情走势页面
 */
class MarketKLineWeekOpenTrendListener implements View.OnClickListener {
    final MarketKLineWeekFragment weekFragment;
    MarketKLineWeekOpenTrendListener(MarketKLineWeekFragment xMarketKLineWeekFragment) {
        super();
        weekFragment = xMarketKLineWeekFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(weekFragment.getActivity(), StockTrendActivity.class);
        Bundle bundle = new Bundle();
        // The keys code, flag, flagData and position are fixed. From this listener, flag is always
        // true and position is always 3.
        bundle.putString("code", weekFragment.code);
        bundle.putBoolean("flag", true);
        bundle.putString("flagData", weekFragment.market);
        bundle.putInt("position", 3);

        intent.putExtra("parameter", bundle);
        weekFragment.startActivity(intent);
    }
}
