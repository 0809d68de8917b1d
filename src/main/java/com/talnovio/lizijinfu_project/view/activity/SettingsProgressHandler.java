/*
 * Animates a cache-clearing progress bar: each message 1 adds one to progress and schedules itself
 * again 50 ms later until progress reaches 100. At 100 it hides the bar, blanks the cache size
 * text, resets progress and shows a completion toast.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talnovio.lizijinfu_project.util.ToastUtil;

class SettingsProgressHandler extends Handler {
    final SettingsActivity settingsActivity;

    SettingsProgressHandler(SettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                settingsActivity.progress++;
                settingsActivity.progressBar.setProgress(settingsActivity.progress);
                if (settingsActivity.progress >= 100) {
                    settingsActivity.progressBar.setVisibility(View.GONE);
                    settingsActivity.cacheSizeText.setText("");
                    settingsActivity.progress = 0;
                    ToastUtil.showLong(settingsActivity, "清理完成");
                } else {
                    // Starting from 0, reaching 100 takes 100 messages, about five seconds at 50
                    // ms each.
                    settingsActivity.mHandler.sendEmptyMessageDelayed(1, 50);
                }
                break;
        }
    }
}
