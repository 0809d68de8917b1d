/*
 * Declares updating and resetting a setting, each from two strings.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface SwitchView {

    void updateSetting(String arg1, String arg2);

    void resetSetting(String arg1, String arg2);

}
