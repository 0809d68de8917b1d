/*
 * Handles three clicks on the analyst page, chosen by view ID: back finishes the activity through
 * ActivityStack, the focus icon calls the presenter, and the quiz icon opens the question screen.
 * Both icon actions first check the stored register state and open the login screen instead when
 * it is false.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.util.ActivityStack;

class AnalystsActionListener implements View.OnClickListener {
    final AnalystsActivity activity;

    AnalystsActionListener(AnalystsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                ActivityStack.getInstance().finishActivity(activity);
                break;
            case R.id.iv_focus:
                if (UserPrefs.getRegisterState(activity)) {
                    // The activity's concern flag picks the presenter call: setIcon when true,
                    // setBadge when false, each given the model's ID.
                    if (activity.concern) {
                        activity.presenter.setIcon(activity.model.getID());
                    } else {
                        activity.presenter.setBadge(activity.model.getID());
                    }
                } else {
                    activity.startActivity(LoginActivity.createIntent(activity));
                }
                break;
            case R.id.iv_quiz_analysts:
                if (UserPrefs.getRegisterState(activity)) {
                    // Same two-element layout as the analysis list rows: ID first, then name.
                    String[] analystsInfo = new String[2];
                    analystsInfo[0] = activity.model.getID();
                    analystsInfo[1] = activity.model.getName();
                    activity.startActivity(QueryActivity.newIntent(activity, analystsInfo));
                } else {
                    activity.startActivity(LoginActivity.createIntent(activity));
                }
                break;
        }
    }
}
