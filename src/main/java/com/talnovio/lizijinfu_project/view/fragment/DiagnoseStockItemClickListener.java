/*
 * Handles taps on the diagnose-stock list by opening WebActivity for the tapped entry; long
 * presses do nothing.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.talnovio.lizijinfu_project.bean.AnalystsDiagnoseStock_Bean;
import com.talnovio.lizijinfu_project.view.activity.WebActivity;

class DiagnoseStockItemClickListener implements OnItemClickListener {
    final AnalystsDiagnoseStockFragment fragment;

    DiagnoseStockItemClickListener(AnalystsDiagnoseStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The web screen gets the answer-details type constant at index 0 and the entry's ID at
        // index 1, under EXTRA_TYPE. Position indexes fragment.dataList directly, with no offset.
        String[] strings = new String[]{WebActivity.TYPE_ANSWER_PARTICULARS, fragment.dataList.get(position).getID()};
        Bundle mBundle = new Bundle();
        mBundle.putStringArray(WebActivity.EXTRA_TYPE, strings);
        fragment.startActivity(WebActivity.getStartIntent(fragment.getBaseActivity()).putExtras(mBundle));
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
