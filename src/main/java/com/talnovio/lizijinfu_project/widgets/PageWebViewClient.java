package com.talnovio.lizijinfu_project.widgets;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the web view; when a page has loaded, makes its images clickable (if asked)
 * and tells the page-finished listener.
 */
class PageWebViewClient extends WebViewClient {
    final ObservableWebView webView;

    PageWebViewClient(ObservableWebView webView) {
        this.webView = webView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView.showWebImage) {
            webView.injectImageClickHandler();
        }
        if (webView.pageFinishedListener != null) {
            webView.pageFinishedListener.onPageFinished();
        }
    }
}
