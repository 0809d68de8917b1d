/*
 * Resets the stock search screen: it empties the search text, hides the soft keyboard, clears the
 * result list and refreshes the adapter, then hides the result title and the delete control.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.blankj.utilcode.utils.KeyboardUtils;

class SearchStockClearClickListener implements View.OnClickListener {
    final SearchStockActivity searchStockActivity;

    SearchStockClearClickListener(SearchStockActivity activity) {
        this.searchStockActivity = activity;
    }

    @Override
    public void onClick(View view) {
        searchStockActivity.searchEdit.setText("");
       KeyboardUtils.hideSoftInput(searchStockActivity);
        searchStockActivity.stockList.clear();
        searchStockActivity.adapter.notifyDataSetChanged();
        searchStockActivity.resultTitleText.setVisibility(View.GONE);
        searchStockActivity.deleteLayout.setVisibility(View.GONE);
    }
}
