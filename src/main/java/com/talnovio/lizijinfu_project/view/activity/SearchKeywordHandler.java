/*
 * Runs the keyword search when it receives message code 1 and ignores other codes. It empties all
 * six result lists first, so results for the new query start from empty lists, then calls the
 * presenter's setCaption with the page number as a string and the current edit text.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Handler;
import android.os.Message;

class SearchKeywordHandler extends Handler {
    final HomeSearchKeywordActivity activity;

    SearchKeywordHandler(HomeSearchKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.stockList.clear();
                activity.analystList.clear();
                activity.articleList.clear();
                activity.allStocks.clear();
                activity.allAnalysts.clear();
                activity.allArticles.clear();
                activity.presenter.setCaption(String.valueOf(activity.pageNo), activity.searchEdit.getText().toString());
                break;
            default:
                break;
        }
    }
}
