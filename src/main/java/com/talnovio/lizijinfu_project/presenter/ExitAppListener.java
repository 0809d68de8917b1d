/*
 * Dialog button handler that leaves the app through ActivityStack using the presenter's context.
 * The dialog and button index are ignored.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.DialogInterface;

import com.talnovio.lizijinfu_project.util.ActivityStack;

class ExitAppListener implements DialogInterface.OnClickListener {
    final UserPresenter presenter;

    ExitAppListener(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityStack.getInstance().exitApp(presenter.context);
    }
}
