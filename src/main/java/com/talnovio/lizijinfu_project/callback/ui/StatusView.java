/*
 * Declares setting a status from two strings and an int, and pausing playback.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface StatusView {

    void setStatus(String arg1, String arg2, int arg3);

    void pausePlayback();

}
