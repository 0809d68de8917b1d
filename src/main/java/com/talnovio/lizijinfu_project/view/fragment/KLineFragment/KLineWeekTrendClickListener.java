/*
 * On click, launches StockTrendActivity for the fragment's stock. It sends code, market, position
 * 3 and flag false in a Bundle stored under the extra key "parameter".
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

class KLineWeekTrendClickListener implements View.OnClickListener
{
    final KLineWeekFragment fragment;

    KLineWeekTrendClickListener(KLineWeekFragment fragment)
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
        // Position 3 is this week listener's value; day, month, five-minute and minute listeners
        // use 2, 4, 1 and 0.
        bundle.putInt("position", 3);
        bundle.putBoolean("flag", false);
        intent.putExtra("parameter", bundle);
        fragment.startActivity(intent);
    }
}
