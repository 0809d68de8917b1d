/*
 * Declares setting a share caption from a title and text.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface ShareView {

    void setCaption(String title, String text);

}
