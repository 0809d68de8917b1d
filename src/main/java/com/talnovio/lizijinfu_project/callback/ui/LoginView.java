/*
 * Declares opening and closing a URL, each from the same four strings.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface LoginView {

    void openUrl(String arg1, String arg2, String arg3, String arg4);

    void closeUrl(String arg1, String arg2, String arg3, String arg4);

}
