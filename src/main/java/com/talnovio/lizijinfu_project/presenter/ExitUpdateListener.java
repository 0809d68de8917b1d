/*
 * Dialog button handler that dismisses the dialog and then exits the app through ActivityStack,
 * but only when the presenter has a view.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.DialogInterface;

import com.talnovio.lizijinfu_project.util.ActivityStack;

class ExitUpdateListener implements DialogInterface.OnClickListener {
    final UserPresenter presenter;

    ExitUpdateListener(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissal comes first, so the dialog closes even when userView is null, as after the
        // one-argument constructor, and no exit follows.
        dialog.dismiss();
        if (presenter.userView != null) {
            ActivityStack.getInstance().exitApp(presenter.context);
        }
    }
}
