/*
 * Declares hiding loading, offering a retry, and exposing the view's LoadingDialog.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

public interface LoadingDialogView {
    void hideLoading();

    void showRetry();

    LoadingDialog getLoadingDialog();
}
