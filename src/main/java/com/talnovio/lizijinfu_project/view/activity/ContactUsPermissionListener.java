/*
 * Permission callback for the contact screen. When a rationale is needed, it shows an alert saying
 * dialing permission was refused and support cannot be reached without it. The allow button
 * resumes the request and the deny button cancels it.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.support.v7.app.AlertDialog;

import com.talnovio.lizijinfu_project.common.permission.PermissionCallback;
import com.talnovio.lizijinfu_project.common.permission.PermissionRequest;

class ContactUsPermissionListener implements PermissionCallback {
    final ContactUsActivity activity;

    ContactUsPermissionListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showPermissionRationale(int requestCode, PermissionRequest request) {
        // requestCode is not consulted, so every rationale shows this same dialog.
        new AlertDialog.Builder(activity)
                .setTitle("友情提醒")
                .setMessage("您已拒绝过拨号权限，没有权限无法联系客服")
                .setPositiveButton("允许", new ContactUsAllowListener(this,request))
                .setNegativeButton("拒绝", new ContactUsDenyListener(this,request))
                .show();
    }
}
