/*
 * Closes the subscription introduction screen with its exit animation when back is clicked.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class SubscriptionIntroBackListener implements View.OnClickListener {
    final SubscriptionIntroductionActivity activity;

    SubscriptionIntroBackListener(SubscriptionIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
