/*
 * Opens the analyst screen for the master item captured at bind time, with its analysis ID as the
 * single parameter.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

import com.talnovio.lizijinfu_project.bean.HomeData_Bean;
import com.talnovio.lizijinfu_project.view.activity.AnalystsActivity;

class HomeMasterUpperClickListener implements View.OnClickListener {
    final HomeMasterAdapter adapter;
    final HomeData_Bean.ModelBean.MasterlistBean item;

    HomeMasterUpperClickListener(HomeMasterAdapter adapter, HomeData_Bean.ModelBean.MasterlistBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item is fixed when the listener is built, so a tap opens that row's analyst even if
        // positions shift afterwards.
        String[] parameters = {item.getAnalysisID()};
        adapter.fragment.startActivity(AnalystsActivity.newIntent(adapter.fragment.getBaseActivity(), parameters));
    }
}
