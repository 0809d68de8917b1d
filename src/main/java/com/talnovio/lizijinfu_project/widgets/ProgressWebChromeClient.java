/*
 * A chrome client that passes the web view's loading progress (0 to 100) to its
 * progressChangedListener and each received page title to its titleView, skipping either one when
 * it is null.
 */
package com.talnovio.lizijinfu_project.widgets;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes the loading progress to the progress listener and the page title to the title view.
 */
class ProgressWebChromeClient extends WebChromeClient {
    final ObservableWebView webView;

    ProgressWebChromeClient(ObservableWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The listener and title view are read on every callback, so they can be set or replaced
        // after this client is attached.
        if (webView.progressChangedListener != null) {
            webView.progressChangedListener.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webView.titleView != null) {
            webView.titleView.setText(title);
        }
    }
}
