/*
 * Opens the stock detail screen when a row of the position record list is tapped. It passes the
 * row's stock code and market as a two-element string array. Long presses do nothing.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.talnovio.lizijinfu_project.bean.PositionRecord_Bean;

class PositionRecordItemClickListener implements OnItemClickListener {
    final PositionRecordActivity positionRecordActivity;

    PositionRecordItemClickListener(PositionRecordActivity activity) {
        this.positionRecordActivity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {//整体item点击

        // The array holds code first and market second under the StockDetails key; position
        // indexes recordList directly, with no offset.
        String[] array = new String[]{
                ((PositionRecord_Bean.ListBean) positionRecordActivity.recordList.get(position)).getStockCode(),
                ((PositionRecord_Bean.ListBean) positionRecordActivity.recordList.get(position)).getStockMarket()};

        Bundle b = new Bundle();
        b.putStringArray("StockDetails", array);
        positionRecordActivity.startActivity(StockDetailsActivity.createIntent(positionRecordActivity)
                .putExtras(b));
    }

    @Override
    public void onItemLongClick(View view, int position) {


    }
}
