/*
 * Handles taps on the favorite-stock list. Outside edit mode, a tap looks up the stock in the
 * local database by code and opens its details. In edit mode, it toggles the row's checkbox
 * instead. A long press switches the fragment into edit mode with the pressed stock preselected.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.talnovio.lizijinfu_project.view.activity.StockDetailsActivity;

import java.util.ArrayList;
import java.util.List;

class MarketItemListener implements OnItemClickListener {
    final MarketFragment fragment;

    MarketItemListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!fragment.inEditMode) {
            //获取点击条目
            DbHelper dbHelper = new DbHelper();
            List<FavoriteStock> stocksItem = new ArrayList<>();
            // position is used directly as an index into optionalStocks, and code and market come
            // from the first database record with that code, so at least one stored record must
            // exist.
            stocksItem.addAll(dbHelper.findListByField("code", fragment.optionalStocks.get(position).getCode(), FavoriteStock.class));
            String[] codeAndMarket = {stocksItem.get(0).getCode(), stocksItem.get(0).getMarket()};
            Bundle b = new Bundle();
            b.putStringArray("StockDetails", codeAndMarket);
            Intent intent = StockDetailsActivity.createIntent(fragment.getBaseActivity()).putExtras(b);
            fragment.startActivity(intent);
        } else {
            // Toggling the checkbox instead of the data lets the row's change listener, when one
            // is attached, update stockCodes and isSelect.
            CheckBox cb = (CheckBox) view.findViewById(R.id.cb_flag);
            if (cb.isChecked()) {
                cb.setChecked(false);
            } else {
                cb.setChecked(true);
            }
        }


    }

    @Override
    public void onItemLongClick(View view, int position) {
        fragment.editorLayout.setVisibility(View.VISIBLE);
        fragment.inEditMode = true;
        // Clearing hasOptional here, as the editor button does, keeps the editor button from
        // re-entering edit mode until cancel or delete.
        fragment.hasOptional = false;
        fragment.optionalStocks.get(position).isSelect = true;
        fragment.showAllItems();

    }
}
