/*
 * Declares page control for a browser-like view: opening a page by string, intent or Uri,
 * finishing and reloading it, and reading the current URL and a PermissionCallback.
 */
package com.talnovio.lizijinfu_project.callback.ui;

import android.content.Intent;
import android.net.Uri;

import com.talnovio.lizijinfu_project.common.permission.PermissionCallback;

public interface BrowserView {

    void openPage(String arg);

    void openLink(String arg);

    void startIntent(Intent arg);

    void openUri(Uri arg);

    void finishPage();

    void reloadPage();

    String getCurrentUrl();

    PermissionCallback getDialogHelper();

}
