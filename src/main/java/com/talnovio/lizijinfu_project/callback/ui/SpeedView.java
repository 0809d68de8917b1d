/*
 * Declares setting a speed label alone or together with an integer value.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface SpeedView {

    void setSpeedLabel(String label);

    void setSpeed(String label, int value);

}
