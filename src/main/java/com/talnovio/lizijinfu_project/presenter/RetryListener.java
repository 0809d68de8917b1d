/*
 * Dialog button handler that dismisses the dialog and then calls clearHistory on the presenter's
 * userModel, with the presenter as listener.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener {
    final UserPresenter presenter;

    RetryListener(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // userModel is set only by the two-argument UserPresenter constructor.
        presenter.userModel.clearHistory(presenter);
    }
}
