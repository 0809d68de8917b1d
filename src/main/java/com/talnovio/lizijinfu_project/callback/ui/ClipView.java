/*
 * Declares setting a clip title, and setting a text, label and code together.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface ClipView {

    void setClipTitle(String title);

    void setClipPair(String text, String label, String code);

}
