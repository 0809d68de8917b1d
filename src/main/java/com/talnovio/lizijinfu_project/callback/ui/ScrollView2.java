/*
 * Declares a single setter that passes a scroll tag string to a view.
 */
package com.talnovio.lizijinfu_project.callback.ui;

public interface ScrollView2 {

    void setScrollTag(String tag);

}
