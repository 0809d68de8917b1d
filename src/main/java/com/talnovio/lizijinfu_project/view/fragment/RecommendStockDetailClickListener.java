/*
 * Passes a tap on a recommended stock's details area to the fragment's openStockWeb, with the bean
 * captured when the row was bound.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

import com.talnovio.lizijinfu_project.bean.RecommendStock_Bean;

class RecommendStockDetailClickListener implements View.OnClickListener {
    final RecommendStockAdapter adapter;
    final RecommendStock_Bean.ListBean bean;

    RecommendStockDetailClickListener(RecommendStockAdapter adapter, RecommendStock_Bean.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.openStockWeb(bean);
    }
}
