/*
 * Hides the soft keyboard on every scroll of the article web view by calling the article screen's
 * presenter; the scroll offsets are ignored.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.talnovio.lizijinfu_project.widgets.ObservableWebView;

class ArticleScrollListener implements ObservableWebView.OnScrollChangedListener {
    final ArticleActivity articleActivity;

    ArticleScrollListener(ArticleActivity activity) {
        this.articleActivity = activity;
    }

    @Override
    public void onScrollChanged(int x, int y) {
        articleActivity.presenter.hideKeyboard();
    }
}
