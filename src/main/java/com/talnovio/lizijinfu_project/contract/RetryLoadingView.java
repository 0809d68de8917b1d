/*
 * Declares paired show and hide calls for an error state and for loading.
 */
package com.talnovio.lizijinfu_project.contract;

public interface RetryLoadingView {
    void showError();

    void hideError();

    void showLoading();

    void hideLoading();

}
