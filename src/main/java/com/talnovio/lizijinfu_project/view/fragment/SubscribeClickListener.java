/*
 * Handles the subscribe button of an internal analyst row. Unregistered users are sent to login,
 * and rows already subscribed just keep the already-subscribed label. Otherwise a subscription
 * request goes through the fragment's presenter.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.AnalystsInternal_Bean;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.view.activity.LoginActivity;

class SubscribeClickListener implements View.OnClickListener {
    final InternalAnalystsAdapter adapter;
    final AnalystsInternal_Bean.ModellistBean bean;
    final TextView subscribeButton;

    SubscribeClickListener(InternalAnalystsAdapter adapter, AnalystsInternal_Bean.ModellistBean bean, TextView subscribeButton) {
        this.adapter = adapter;
        this.bean = bean;
        this.subscribeButton = subscribeButton;
    }

    @Override
    public void onClick(View v) {
        if (UserPrefs.getRegisterState(adapter.fragment.getBaseActivity())) {
            if (!bean.isIsSubscribe()) {
                adapter.fragment.presenter.setHint(bean.getID());
                // The tapped button is stored on the fragment after the request is sent. There is
                // only one such field, so a later tap on another row replaces it.
                adapter.fragment.subscribeButton=subscribeButton;
            } else {
                subscribeButton.setText(R.string.already_subscribe);
            }
        } else {
            adapter.fragment.startActivity(LoginActivity.createIntent(adapter.fragment.getBaseActivity()));
        }
    }
}
