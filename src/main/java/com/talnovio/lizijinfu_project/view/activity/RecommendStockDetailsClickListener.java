/*
 * Sends a tap on a recommended-stock row's detail area to the activity's openStockDetail, passing
 * the bean captured when the adapter bound that row.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.bean.RecommendStock_Bean;

class RecommendStockDetailsClickListener implements View.OnClickListener {
    final RecommendStockAdapter adapter;
    final RecommendStock_Bean.ListBean stockBean;

        RecommendStockDetailsClickListener(RecommendStockAdapter adapter,RecommendStock_Bean.ListBean stockBean) {
        this.adapter = adapter;
        this.stockBean = stockBean;
    }

    @Override
    public void onClick(View view) {
        adapter.recommendStockActivity.openStockDetail( stockBean);
    }
}
