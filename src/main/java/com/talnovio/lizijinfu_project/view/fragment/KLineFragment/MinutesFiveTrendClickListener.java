/*
 * On click, opens StockTrendActivity for the fragment's stock. It puts code, market, position 1
 * and flag false into a Bundle stored under the extra key "parameter".
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

class MinutesFiveTrendClickListener implements View.OnClickListener
{
    final MinutesFiveFragment fragment;

    MinutesFiveTrendClickListener(MinutesFiveFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), StockTrendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("code", fragment.code);
        bundle.putString("market", fragment.market);
        // Position 1 is this five-minute listener's value; minute, day, week and month listeners
        // use 0, 2, 3 and 4.
        bundle.putInt("position", 1);
        bundle.putBoolean("flag", false);
        intent.putExtra("parameter", bundle);
        fragment.startActivity(intent);
    }
}
