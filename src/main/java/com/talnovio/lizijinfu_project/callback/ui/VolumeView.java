/*
 * Declares setting volume and brightness as integers, and toggling mute.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface VolumeView {

    void setVolume(int volume);

    void setBrightness(int level);

    void toggleMute();

}
