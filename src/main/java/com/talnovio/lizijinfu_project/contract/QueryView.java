package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

public interface QueryView {

    /**
     * Shows the submission count that the ask-count request returned.
     */
    void setTabIndex(int tabIndex);

    void finishWithAnimation();

    LoadingDialog getLoadingDialog();
}
