/*
 * Declares zooming in and out, each taking two strings.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface ZoomView {

    void zoomIn(String arg1, String arg2);

    void zoomOut(String arg1, String arg2);

}
