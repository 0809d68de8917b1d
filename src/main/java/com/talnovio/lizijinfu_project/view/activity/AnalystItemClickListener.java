/*
 * Opens the analyst page for the row at a fixed position in the activity's stockAnalysisList, with
 * no login check.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class AnalystItemClickListener implements View.OnClickListener {
    final FreeAskSharesActivity activity;
    final int position;

    AnalystItemClickListener(FreeAskSharesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String teacherID = activity.stockAnalysisList.get(position).getID();
        // Only the row's ID is sent, as a one-element array given to AnalystsActivity.newIntent.
        String[] analystsInfo = new String[1];
        analystsInfo[0] = teacherID;
        activity.startActivity(AnalystsActivity.newIntent(activity, analystsInfo));
    }
}
