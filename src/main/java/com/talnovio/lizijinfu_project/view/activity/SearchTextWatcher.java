/*
 * One search-delay watcher shared by two screens. The constructor used sets exactly one of
 * keywordActivity and stockActivity. On each edit, the watcher takes that activity's handler,
 * search runnable and clear-button layout, and cancels any pending search. For non-empty text it
 * shows the clear button and schedules the search DELAY ms later; for empty text it hides the
 * button.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 搜索框输入监听 of the keyword search and the stock search: the search runs half a second after
 * the last key; the clear button shows only while there is text. An empty box searches nothing.
 */
class SearchTextWatcher implements TextWatcher {
    static final long DELAY = 500;

    final HomeSearchKeywordActivity keywordActivity;
    final SearchStockActivity stockActivity;

    SearchTextWatcher(HomeSearchKeywordActivity activity) {
        this.keywordActivity = activity;
        this.stockActivity = null;
    }

    SearchTextWatcher(SearchStockActivity activity) {
        this.keywordActivity = null;
        this.stockActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Handler handler;
        Runnable search;
        LinearLayout deleteLayout;
        // The else branch expects stockActivity to be set, which holds because each constructor
        // fills exactly one of the two fields.
        if (keywordActivity != null) {
            handler = keywordActivity.mHandler;
            search = keywordActivity.searchRunnable;
            deleteLayout = keywordActivity.deleteLayout;
        } else {
            handler = stockActivity.mHandler;
            search = stockActivity.delayedSearchTask;
            deleteLayout = stockActivity.deleteLayout;
        }
        // The pending search is cancelled before the length check, so clearing the box also drops
        // a search that earlier typing had queued. Typing "ab" and deleting both letters within
        // 500 ms runs no search.
        handler.removeCallbacks(search);
        if (s.length() > 0) {
            deleteLayout.setVisibility(View.VISIBLE);
            handler.postDelayed(search, DELAY);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }
    }
}
