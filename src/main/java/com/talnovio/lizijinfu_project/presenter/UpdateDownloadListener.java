/*
 * Dialog button handler that queues the APK download through UserPresenter.downloadApk, closes the
 * dialog, and shows a loading dialog on the presenter's context.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.DialogInterface;

import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

class UpdateDownloadListener implements DialogInterface.OnClickListener {
    final UserPresenter presenter;
    final String downloadUrl;

    UpdateDownloadListener(UserPresenter presenter, String downloadUrl) {
        this.presenter = presenter;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The download is enqueued before the dialog is dismissed. The new LoadingDialog is not
        // kept, so nothing here closes it.
        presenter.downloadApk(downloadUrl);
        dialog.dismiss();
        new LoadingDialog(presenter.context, "正在下载，请稍后。。").show();
    }
}
