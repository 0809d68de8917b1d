/*
 * Keeps one favorite stock's checkbox in step with the edit-mode selection: checking adds its code
 * to the fragment's stockCodes and sets isSelect, and unchecking removes the code and clears
 * isSelect.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.widget.CompoundButton;

import com.talnovio.lizijinfu_project.db.FavoriteStock;

class MarketCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MarketStockAdapter adapter;
    final FavoriteStock stock;

    MarketCheckChangeListener(MarketStockAdapter adapter, FavoriteStock stock) {
        this.adapter = adapter;
        this.stock = stock;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.fragment.stockCodes.add(stock.getCode());
            stock.isSelect = true;

        } else {
            // stockCodes is the list the delete action later looks up in the database, one code at
            // a time.
            adapter.fragment.stockCodes.remove(stock.getCode());
            stock.isSelect = false;
        }

    }
}
