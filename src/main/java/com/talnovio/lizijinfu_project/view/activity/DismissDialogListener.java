/*
 * Closes the dialog and does nothing else; the settings screen attaches it to the clear-cache
 * dialog's cancel button.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final SettingsClickListener parent;

    DismissDialogListener(SettingsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
