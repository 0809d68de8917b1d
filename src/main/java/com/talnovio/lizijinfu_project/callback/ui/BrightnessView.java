/*
 * Declares one method that passes an integer progress value to a view.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface BrightnessView {

    void setProgress(int progress);
}
