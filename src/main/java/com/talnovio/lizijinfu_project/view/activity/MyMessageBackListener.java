/*
 * Finishes MyMessageActivity with its animation when the rl_back view is clicked; clicks from any
 * other view id fall through the switch and do nothing.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.R;

class MyMessageBackListener implements View.OnClickListener {
    final MyMessageActivity activity;

    MyMessageBackListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                activity.finishWithAnimation();
                break;
        }
    }
}
