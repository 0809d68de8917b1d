package com.talnovio.lizijinfu_project.widgets;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

/**
 * All cookies are gone (API 21+): the empty cookie store is written out.
 */
class AllCookiesRemovedCallback implements ValueCallback<Boolean> {
    final ObservableWebView webView;

    AllCookiesRemovedCallback(ObservableWebView webView) {
        this.webView = webView;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceiveValue(Boolean removed) {
        CookieManager.getInstance().flush();
    }
}
