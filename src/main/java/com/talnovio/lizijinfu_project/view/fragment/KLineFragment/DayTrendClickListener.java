/*
 * Opens StockTrendActivity when the view is clicked. It passes a Bundle under the extra
 * "parameter" that holds the fragment's code, its market as "flagData", flag true and position 2,
 * where the month listener uses the same keys with position 4.
 */
package com.talnovio.lizijinfu_project.view.fragment.KLineFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnovio.lizijinfu_project.view.activity.StockTrendActivity;

class DayTrendClickListener implements View.OnClickListener {
    final  MarketKLineDayFragment dayFragment;
   DayTrendClickListener(MarketKLineDayFragment fragment){
       this.dayFragment=fragment;
   }
    @Override
    public void onClick(View view) {

        Intent intent=new Intent(dayFragment.getActivity(), StockTrendActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("code",dayFragment.code);
        bundle.putString("flagData",dayFragment.market);
        bundle.putBoolean("flag",true);
        bundle.putInt("position",2);
        intent.putExtra("parameter",bundle);
        dayFragment.startActivity(intent);
    }
}
