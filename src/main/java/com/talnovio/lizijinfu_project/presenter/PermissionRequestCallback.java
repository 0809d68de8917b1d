/*
 * Supplies the rationale step of a permission request for UserInfoPresenter. It shows an alert
 * dialog on the presenter's Context; the positive button resumes the given PermissionRequest and
 * the negative button cancels it.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.support.v7.app.AlertDialog;

import com.talnovio.lizijinfu_project.common.permission.PermissionCallback;
import com.talnovio.lizijinfu_project.common.permission.PermissionRequest;

class PermissionRequestCallback implements PermissionCallback {

    final UserInfoPresenter presenter;

    PermissionRequestCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPermissionRationale(final int requestCode, final PermissionRequest request) {

        // AlertDialog.Builder needs a Context that can host a window, so presenter.context must be
        // an activity context here.
        new AlertDialog.Builder(presenter.context)
                .setTitle("友情提醒")
                .setMessage("您已拒绝过上传头像所需要相机以及SD卡读取权限，没有权限无法为您上传头像")
                .setPositiveButton("允许", new PermissionRetryListener(this, request))
                .setNegativeButton("拒绝", new PermissionCancelListener(this, request))
                .show();
    }
}
