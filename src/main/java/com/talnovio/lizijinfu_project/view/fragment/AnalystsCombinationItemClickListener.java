/*
 * Opens the portfolio details screen for the tapped row, passing a one-element array with that
 * row's ID from the fragment's dataList; long presses are ignored.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.talnovio.lizijinfu_project.view.activity.CombinationDetailsActivity;

class AnalystsCombinationItemClickListener implements OnItemClickListener {
    final AnalystsCombinationFragment combinationFragment;

    AnalystsCombinationItemClickListener(AnalystsCombinationFragment combinationFragment) {
        this.combinationFragment = combinationFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position indexes dataList directly, so it must match the list the adapter shows.
        String[] ids = {combinationFragment.dataList.get(position).getID()};
        combinationFragment.startActivity(CombinationDetailsActivity.newIntent(combinationFragment.getBaseActivity(), ids));
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
