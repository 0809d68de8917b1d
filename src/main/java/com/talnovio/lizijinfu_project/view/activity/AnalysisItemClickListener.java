/*
 * Opens a question screen for a tapped analysis row, or opens the login screen when the user is
 * not registered. Each listener is bound to one row position and reads that row from the
 * activity's stockAnalysisList when clicked.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.user.UserPrefs;

class AnalysisItemClickListener implements View.OnClickListener {
    final FreeAskSharesActivity activity;
    final int position;

    AnalysisItemClickListener(FreeAskSharesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String teacherID = activity.stockAnalysisList.get(position).getID();
        // The ID and the name go into a two-element array, ID first, which QueryActivity.newIntent
        // receives.
        if (UserPrefs.getRegisterState(activity)) {
            String[] analystsInfo = new String[2];
            analystsInfo[0] = teacherID;
            analystsInfo[1] = activity.stockAnalysisList.get(position).getName();
            activity.startActivity(QueryActivity.newIntent(activity, analystsInfo));
        } else {
            activity.startActivity(LoginActivity.createIntent(activity));
        }
    }
}
