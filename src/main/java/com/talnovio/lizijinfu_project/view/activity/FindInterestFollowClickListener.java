/*
 * Handles a tap on a list entry's follow button: a registered user toggles the follow, and anyone
 * else is sent to login.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.bean.FindInterest_Bean;
import com.talnovio.lizijinfu_project.user.UserPrefs;

class FindInterestFollowClickListener implements View.OnClickListener {
    final FindInterestAdapter adapter;
    final FindInterest_Bean.ListBean bean;
    final int position;

    FindInterestFollowClickListener(FindInterestAdapter adapter, FindInterest_Bean.ListBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (UserPrefs.getRegisterState(adapter.activity)) {
            // The subscribe flag is read at click time from the bean bound to this row, so a tap
            // while subscribed becomes an unfollow. Both calls pass the row position and the entry
            // ID to the presenter.
            if (bean.isSubscribe()) {
                adapter.activity.presenter.unfollow(position, bean.getID());
            } else {
                adapter.activity.presenter.follow(position, bean.getID());
            }
        } else {
            adapter.activity.startActivity(LoginActivity.createIntent(adapter.activity));
        }
    }
}
