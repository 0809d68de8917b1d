/*
 * Back-button handler for the stock search screen; each click closes the screen through its
 * finishWithAnimation method.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class SearchStockBackClickListener implements View.OnClickListener {
    final SearchStockActivity searchStockActivity;

    SearchStockBackClickListener(SearchStockActivity activity) {
        this.searchStockActivity = activity;
    }

    @Override
    public void onClick(View view) {
        searchStockActivity.finishWithAnimation();
    }

}
