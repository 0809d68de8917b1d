package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

public interface QueryView {

    /**
     * Lets the caller pick which tab is selected.
     */
    void setTabIndex(int tabIndex);

    void finishWithAnimation();

    LoadingDialog getLoadingDialog();
}
