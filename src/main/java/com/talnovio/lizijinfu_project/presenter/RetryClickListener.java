/*
 * Retry-button handler for AppVersionPresenter's retry dialog. It dismisses the dialog and calls
 * hideLoading to send the version request again. If the answer again has a false state, the dialog
 * opens again.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

    final AppVersionPresenter presenter;

    RetryClickListener(AppVersionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.hideLoading();
    }

}
