/*
 * Handles the reference list's back control: any click finishes MyReferenceActivity through its
 * finishWithAnimation method.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class MyReferenceBackListener implements View.OnClickListener {
    final MyReferenceActivity activity;

    MyReferenceBackListener(MyReferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishWithAnimation();
    }
}
