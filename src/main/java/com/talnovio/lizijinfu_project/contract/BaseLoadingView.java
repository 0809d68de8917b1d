/*
 * Declares a single hideLoading callback for views that show a loading state.
 */
package com.talnovio.lizijinfu_project.contract;

public interface BaseLoadingView {
    void hideLoading();
}
