/*
 * Opens combination details for the master item captured at bind time, passing its combination ID
 * as the single parameter.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

import com.talnovio.lizijinfu_project.bean.HomeData_Bean;
import com.talnovio.lizijinfu_project.view.activity.CombinationDetailsActivity;

class HomeMasterLowerClickListener implements View.OnClickListener {
    final HomeMasterAdapter adapter;
    final HomeData_Bean.ModelBean.MasterlistBean item;

    HomeMasterLowerClickListener(HomeMasterAdapter adapter, HomeData_Bean.ModelBean.MasterlistBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String[] parameters = {item.getCombinationID()};
        // Unlike the upper part, this launch goes through the fragment's base activity rather than
        // the fragment itself.
        adapter.fragment.getBaseActivity().startActivity(CombinationDetailsActivity.newIntent(adapter.fragment.getBaseActivity(), parameters));
    }
}
