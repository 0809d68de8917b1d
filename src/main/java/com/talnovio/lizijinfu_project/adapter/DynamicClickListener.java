/*
 * Opens the analyst screen for the user whose head photo was tapped in a DynamicAdapter row.
 */
package com.talnovio.lizijinfu_project.adapter;

import android.content.Intent;
import android.view.View;

import com.talnovio.lizijinfu_project.view.activity.AnalystsActivity;

class DynamicClickListener implements View.OnClickListener {

    final DynamicAdapter adapter;
    final int position;

    DynamicClickListener(DynamicAdapter dynamicAdapter, int position) {
        adapter = dynamicAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

            // The user ID is read at click time from the adapter's records, using the position
            // captured at bind, and is wrapped in a one-element array.
            Intent intent = AnalystsActivity.newIntent(adapter.context, new String[]{adapter.records.get(position).getUserID()});
            adapter.context.startActivity(intent);
        }
}
