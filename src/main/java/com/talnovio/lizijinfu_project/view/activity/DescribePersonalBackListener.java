/*
 * Back button on the personal description screen, which finishes the activity through
 * finishWithAnimation.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class DescribePersonalBackListener implements View.OnClickListener {
    final DescribePersonalActivity activity;

    DescribePersonalBackListener(DescribePersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
