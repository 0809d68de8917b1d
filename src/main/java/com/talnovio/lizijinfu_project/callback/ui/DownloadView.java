/*
 * Declares starting and stopping a record and setting its path from strings.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface DownloadView {

    void startRecord(String arg1, String arg2, String arg3, int arg4);

    void stopRecord(String arg);

    void setRecordPath(String arg1, String arg2);

}
