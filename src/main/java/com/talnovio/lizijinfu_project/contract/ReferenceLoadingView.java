/*
 * Declares showing and hiding loading and exposing the view's LoadingDialog.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

public interface ReferenceLoadingView {

    void showLoading();

    void hideLoading();

    LoadingDialog getLoadingDialog();


}
