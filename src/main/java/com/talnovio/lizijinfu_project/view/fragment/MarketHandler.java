/*
 * Turns messages with what == 2 into a refresh of the fragment's favorite quotes; any other what
 * value is ignored.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * handler（刷新自选行情）
 */
class MarketHandler extends Handler {
    final MarketFragment fragment;

    MarketHandler(MarketFragment fragment) {
        // The no-argument Handler constructor binds the handler to the Looper of the thread that
        // creates it.
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                fragment.refreshOptional();
                break;
        }
    }
}
