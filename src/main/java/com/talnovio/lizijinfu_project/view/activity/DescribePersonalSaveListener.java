/*
 * Save button on the personal description screen: it copies the edit field's text into
 * activity.content, then passes that text to the presenter's openLink.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class DescribePersonalSaveListener implements View.OnClickListener {
    final DescribePersonalActivity activity;

    DescribePersonalSaveListener(DescribePersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.content = activity.contentEdit.getText().toString();
        activity.presenter.openLink(activity.content);
    }
}
