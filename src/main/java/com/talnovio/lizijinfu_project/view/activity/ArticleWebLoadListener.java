/*
 * When the observable web view reports a finished page, the article's web container is made
 * visible and the loading dialog is closed, so content stays hidden until loading completes.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.widgets.ObservableWebView;

class ArticleWebLoadListener implements ObservableWebView.OnPageFinishedListener {
    final ArticleActivity activity;

    ArticleWebLoadListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished() {
        activity.webviewContainer.setVisibility(View.VISIBLE);
        activity.loadingDialog.close();
    }
}
