/*
 * Closes the subscription list screen through the shared activity stack when clicked.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.util.ActivityStack;

class SubscribeClickListener implements View.OnClickListener {
    final SubscribeActivity activity;

    SubscribeClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishActivity(activity);
    }
}
