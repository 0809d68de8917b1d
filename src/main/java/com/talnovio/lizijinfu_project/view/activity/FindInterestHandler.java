package com.talnovio.lizijinfu_project.view.activity;

import android.os.Handler;
import android.os.Message;

class FindInterestHandler extends Handler {
    final FindInterestActivity activity;

    FindInterestHandler(FindInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 restarts the search at page 1 with the current keyword, its results replacing
        // the list as a refresh does; other values are ignored.
        switch (msg.what) {
            case 1:
                activity.page = 1;
                activity.refreshing = true;
                activity.presenter.loadFollowPage(String.valueOf(activity.page), activity.keyword);
                break;
        }

    }
}
