/*
 * Positive button of the dialing-permission rationale dialog: it cancels the dialog and then
 * resumes the pending permission request so the permission can be asked for again.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.DialogInterface;

import com.talnovio.lizijinfu_project.common.permission.PermissionRequest;

class ContactUsAllowListener implements DialogInterface.OnClickListener {
    final ContactUsPermissionListener permissionCallback;
    final PermissionRequest request;

    ContactUsAllowListener(ContactUsPermissionListener permissionCallback, PermissionRequest request) {
        this.permissionCallback = permissionCallback;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        request.resume();
    }
}
