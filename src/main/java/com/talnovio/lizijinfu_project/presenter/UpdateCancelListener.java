/*
 * Dialog button handler that hides the presenter's loading view, if there is one, and then
 * dismisses the dialog.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final UserPresenter presenter;

    UpdateCancelListener(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // userView is null after the one-argument UserPresenter constructor, hence the check.
        if (presenter.userView != null)
            presenter.userView.hideLoading();
        dialog.dismiss();
    }
}
