package com.talnovio.lizijinfu_project.common.permission;

/**
 * 权限说明: asked to explain why a permission is needed when the user refused it before.
 * The implementation answers through the request: resume() asks the system again, cancel() gives up.
 */
public interface PermissionCallback {

    void showPermissionRationale(int requestCode, PermissionRequest request);
}
