/*
 * Opens StockTrendActivity on a click. It passes a Bundle under "parameter" that holds the
 * fragment's code, its market as "flagData", flag true and position 4, where the day listener uses
 * position 2; the Bundle is the only extra added to the Intent.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

class MonthTrendClickListener implements View.OnClickListener {
  final  MarketKLineMonthFragment monthFragment;

    MonthTrendClickListener(MarketKLineMonthFragment fragment){
        this.monthFragment=fragment;
    }
    @Override
    public void onClick(View view) {

        Intent intent=new Intent(monthFragment.getActivity(), StockTrendActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("code",monthFragment.code);
        bundle.putInt("position",4);
        bundle.putBoolean("flag",true);
        bundle.putString("flagData",monthFragment.market);
        intent.putExtra("parameter",bundle);
        monthFragment.startActivity(intent);
    }
}
