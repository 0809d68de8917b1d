/*
 * Subscribes from the introduction screen. The current state is read from the button's label, not
 * from a data flag.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.util.ToastUtil;

class SubscriptionSubscribeClickListener implements View.OnClickListener {
    final SubscriptionIntroductionActivity activity;

    SubscriptionSubscribeClickListener(SubscriptionIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the exact label 订阅 triggers a request; any other text is treated as already
        // subscribed.
        if (activity.subscribeButton.getText().toString().equals("订阅")) {
            activity.presenter.subscribe(activity.id, activity.subscribeButton);
        } else {
            ToastUtil.showLong(activity, "已订阅");
        }
    }
}
