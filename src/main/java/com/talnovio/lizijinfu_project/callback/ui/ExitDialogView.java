/*
 * Declares a single callback that pauses playback.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface ExitDialogView {

    void pausePlayback();

}
