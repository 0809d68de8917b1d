/*
 * Declares playing a video from five strings and an int, seeking, setting a source and pausing.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface RecordView {

    void playVideo(String arg1, String arg2, String arg3, String arg4, String arg5, int arg6);

    void seekTo(String arg);

    void setSource(String arg1, String arg2);

    void pausePlayback();

}
