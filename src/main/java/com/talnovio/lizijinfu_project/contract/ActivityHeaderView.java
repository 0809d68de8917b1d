/*
 * Declares a header's title, icon and container views, its int tab index, page type and request
 * code, a keyword string, and a UI refresh call.
 */
package com.talnovio.lizijinfu_project.contract;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public interface ActivityHeaderView {

    TextView getTitleView();

    int getTabIndex();

    int getPageType();

    int getRequestCode();

    String getKeyword();

    RelativeLayout getContainerLayout();

    ImageView getIconView();

    void refreshUi();

    /**
     * This has the same signature as Activity.startActivityForResult, so an Activity implementing
     * this interface satisfies it with its inherited method.
     */
    void startActivityForResult(Intent intent, int requestCode);
}
