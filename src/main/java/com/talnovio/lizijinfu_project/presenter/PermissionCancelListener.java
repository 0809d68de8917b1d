/*
 * Negative-button handler for the rationale dialog shown by PermissionRequestCallback: it closes
 * the dialog, then cancels the pending PermissionRequest.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.DialogInterface;

import com.talnovio.lizijinfu_project.common.permission.PermissionRequest;

class PermissionCancelListener implements DialogInterface.OnClickListener {

    final PermissionRequestCallback callback;
    final PermissionRequest request;

    PermissionCancelListener(PermissionRequestCallback callback, PermissionRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        request.cancel();
    }
}
