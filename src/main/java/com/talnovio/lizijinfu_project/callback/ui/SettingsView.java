/*
 * Declares five single-string setters (title, subtitle, icon, badge and hint) and five two-string
 * messages (info, warning, tip, notice and alert).
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface SettingsView {

    void setTitle(String arg);

    void setSubtitle(String arg);

    void setIcon(String arg);

    void setBadge(String arg);

    void setHint(String arg);

    void showInfo(String arg1, String arg2);

    void showWarning(String arg1, String arg2);

    void showTip(String arg1, String arg2);

    void showNotice(String arg1, String arg2);

    void showAlert(String arg1, String arg2);

}
