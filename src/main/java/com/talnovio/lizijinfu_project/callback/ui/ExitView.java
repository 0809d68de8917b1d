/*
 * Declares showing loading with a string, hiding it, and exiting.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface ExitView {

    void showLoading(String arg);

    void exit();

    void hideLoading();

}
