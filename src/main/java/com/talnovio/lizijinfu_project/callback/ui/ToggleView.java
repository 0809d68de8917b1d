/*
 * Declares setting visibility and enabled state by text and int tag, and setting checked state by
 * text alone.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface ToggleView {

    void setVisible(String text, int tag, boolean visible);

    void setEnabled(String text, int tag, boolean enabled);

    void setChecked(String text, boolean checked);

}
