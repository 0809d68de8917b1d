/*
 * Declares showing a dialog with a title and info, dismissing it, toggling loading, and exposing
 * the LoadingDialog.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

/**
 * 含有显示对话框、显示菊花和关闭菊花的方法；
 */
public interface DialogView {
    void showDialog(String title, String info);

    void showLoading();

    void hideLoading();

    void dismissDialog();

    LoadingDialog getLoadingDialog();
}
