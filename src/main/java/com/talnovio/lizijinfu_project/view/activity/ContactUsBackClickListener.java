/*
 * Back button on the contact screen, which finishes the activity through finishWithAnimation.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

class ContactUsBackClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactUsBackClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
