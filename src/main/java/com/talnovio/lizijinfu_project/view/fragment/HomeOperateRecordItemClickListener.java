/*
 * Opens combination details for a tapped operation record, using the record's combinations ID as
 * the only parameter.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talnovio.lizijinfu_project.view.activity.CombinationDetailsActivity;

class HomeOperateRecordItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    HomeOperateRecordItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position must line up with operateRecords, so the list view needs no header rows
        // offsetting it.
        String[] parameter = {fragment.operateRecords.get(position).getCombinationsID()};
        fragment.startActivity(CombinationDetailsActivity.newIntent(fragment.getBaseActivity(), parameter));
    }

}
