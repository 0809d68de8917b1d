/*
 * Runs when the user confirms the settings screen's clear-cache dialog. It deletes the image cache
 * directory, shows the activity's progress bar, then posts message 1 to the activity's handler.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.DialogInterface;
import android.view.View;

import com.talnovio.lizijinfu_project.application.BaseApplication;
import com.talnovio.lizijinfu_project.util.FileUtils;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    final SettingsClickListener parent;

    ClearCacheConfirmListener(SettingsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileUtils.deleteFileOrDir(BaseApplication.getImageCachePath(), true);
        parent.activity.progressBar.setVisibility(View.VISIBLE);
        // Sending the message after making the progress bar visible leaves further handling to the
        // activity's handler.
        parent.activity.mHandler.sendEmptyMessage(1);
    }
}
