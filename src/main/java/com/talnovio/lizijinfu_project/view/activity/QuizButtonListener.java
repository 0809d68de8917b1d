/*
 * Handles a row's quiz button in the analyst list. When UserPrefs.getRegisterState returns true,
 * it opens QueryActivity with the analyst's ID and name as a two-element array; otherwise it opens
 * LoginActivity.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.bean.MoreSpecialist_Bean;
import com.talnovio.lizijinfu_project.user.UserPrefs;

class QuizButtonListener implements View.OnClickListener {
    final MoreSpecialistAdapter adapter;
    /**
     * The bean is captured when the row is bound, so a click acts on the analyst that row showed
     * at that moment.
     */
    final MoreSpecialist_Bean.ListBean bean;

    QuizButtonListener(MoreSpecialistAdapter moreSpecialistAdapter, MoreSpecialist_Bean.ListBean bean) {
        adapter = moreSpecialistAdapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (UserPrefs.getRegisterState(adapter.activity)) {
            String[] array = new String[]{bean.getID(), bean.getName()};
            adapter.activity.startActivity(QueryActivity.newIntent(this.adapter.activity, array));
        } else {
            this.adapter.activity.startActivity(LoginActivity.createIntent(this.adapter.activity));
        }
    }
}
