/*
 * Opens the analyst screen for one find-interest entry.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnovio.lizijinfu_project.bean.FindInterest_Bean;

class FindInterestDetailClickListener implements View.OnClickListener {
    final FindInterestAdapter adapter;
    final FindInterest_Bean.ListBean bean;

    FindInterestDetailClickListener(FindInterestAdapter adapter, FindInterest_Bean.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The intent is built on the adapter's activity, since the listener holds no context of
        // its own.
        Intent intent = new Intent(adapter.activity, AnalystsActivity.class);
        Bundle bundle = new Bundle();
        // The single entry ID is wrapped in a one-element string array and stored in a Bundle
        // under AnalystsActivity.analystsKey for the started activity.
        bundle.putStringArray(AnalystsActivity.analystsKey, new String[]{bean.getID()});
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
