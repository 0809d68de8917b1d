/*
 * Declares showing or hiding a tab by string, and selecting or scrolling to one by int.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface TabView {

    void showTab(String arg);

    void hideTab(String arg);

    void selectTab(int index);

    void scrollToTab(int position);

}
