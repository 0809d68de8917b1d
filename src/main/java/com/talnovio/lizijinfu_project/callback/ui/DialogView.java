/*
 * Declares updating a dialog label from two strings and dismissing the dialog.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface DialogView {

    void updateLabel(String arg1, String arg2);

    void dismissDialog();

}
