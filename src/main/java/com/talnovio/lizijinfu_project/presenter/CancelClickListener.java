/*
 * Exit-button handler for AppVersionPresenter's retry dialog. A click only dismisses the dialog.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final AppVersionPresenter presenter;

    CancelClickListener(AppVersionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }

}
