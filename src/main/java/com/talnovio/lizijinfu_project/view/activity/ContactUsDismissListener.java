/*
 * Dialog button handler that dismisses the dialog and takes no other action.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.DialogInterface;

class ContactUsDismissListener implements DialogInterface.OnClickListener {
    final ContactUsActivity activity;

    ContactUsDismissListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
