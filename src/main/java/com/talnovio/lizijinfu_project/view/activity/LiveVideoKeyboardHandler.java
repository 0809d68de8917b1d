/*
 * Handles messages on LiveVideoActivity's handler. Message 0, posted by DrawerStateListener when
 * the chat icon opens the drawer, shows the keyboard on chatEditText; other codes are ignored.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.utils.KeyboardUtils;

class LiveVideoKeyboardHandler extends Handler {
    private final LiveVideoActivity activity;

    LiveVideoKeyboardHandler(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                KeyboardUtils.showSoftInput(activity, activity.chatEditText);
                break;
            default:

        }
    }
}
