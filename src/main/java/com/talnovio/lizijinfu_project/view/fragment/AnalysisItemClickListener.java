/*
 * Opens an analyst's query screen for a registered user, or the login screen otherwise. The list
 * index is fixed when the listener is built, but the analyst is read from fragment.analysts at
 * click time.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;

import com.talnovio.lizijinfu_project.bean.HomeData_Bean;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.view.activity.LoginActivity;
import com.talnovio.lizijinfu_project.view.activity.QueryActivity;

class AnalysisItemClickListener implements View.OnClickListener {
    final AnalystsFragment fragment;
    final int position;

    AnalysisItemClickListener(AnalystsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int index = position;
        if (UserPrefs.getRegisterState(fragment.getBaseActivity())) {
            // QueryActivity receives a two-element array: the analysis ID first, then the analyst
            // name.
            String[] strings = {fragment.analysts.get(index).getAnalysisID(), fragment.analysts.get(index).getName()};
            fragment.startActivity(QueryActivity.newIntent(fragment.getBaseActivity(), strings));
        } else {
            fragment.startActivity(LoginActivity.createIntent(fragment.getBaseActivity()));
        }
    }
}
