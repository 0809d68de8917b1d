/*
 * Handles messages for the stock search screen on the looper of the thread that created it.
 * Message 1 calls the presenter's showRoom with the current search text, and other codes are
 * ignored.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Handler;
import android.os.Message;

class SearchStockHandler extends Handler {
    final SearchStockActivity searchStockActivity;

    SearchStockHandler(SearchStockActivity activity) {
        this.searchStockActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                searchStockActivity.presenter.showRoom(searchStockActivity.searchEdit.getText()
                        .toString());
                break;
        }
    }
}
