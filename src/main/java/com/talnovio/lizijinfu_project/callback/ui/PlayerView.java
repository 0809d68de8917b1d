/*
 * Declares forwarding a MotionEvent, showing a toast or dialog, binding text and image from string
 * pairs, and hiding the keyboard.
 */
package com.talnovio.lizijinfu_project.callback.ui;

import android.view.MotionEvent;

public interface PlayerView {

    void onTouch(MotionEvent event);

    void showToast(String arg);

    void showDialog(String arg);

    void bindText(String arg1, String arg2);

    void bindImage(String arg1, String arg2);

    void hideKeyboard();

}
