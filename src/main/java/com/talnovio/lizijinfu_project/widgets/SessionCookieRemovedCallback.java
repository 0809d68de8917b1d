package com.talnovio.lizijinfu_project.widgets;

import android.webkit.ValueCallback;

/**
 * Session cookies are gone (API 21+); nothing else to do.
 */
class SessionCookieRemovedCallback implements ValueCallback<Boolean> {
    final ObservableWebView webView;

    SessionCookieRemovedCallback(ObservableWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReceiveValue(Boolean removed) {
    }
}
