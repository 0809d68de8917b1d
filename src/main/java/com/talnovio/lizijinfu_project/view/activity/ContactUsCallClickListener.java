/*
 * Dialog button handler that starts contacting support by phone, choosing the path by the
 * CALL_PHONE permission state.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.utils.PhoneUtils;

class ContactUsCallClickListener implements DialogInterface.OnClickListener {
    final ContactUsActivity activity;

    ContactUsCallClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Without CALL_PHONE granted, activity.callPhone() is invoked; with it granted,
        // PhoneUtils.call dials the fixed number directly.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            activity.callPhone();
        } else {
            PhoneUtils.call(activity, "0000-00000000");
        }
    }
}
