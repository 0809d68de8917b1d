/*
 * Click handler inside the chat dialog: it dismisses the dialog it was built with, but only when
 * the clicked view is the close icon. Clicks from any other view id are ignored.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.view.View;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.widgets.CustomDialog;

class ChatDialogCloseListener implements View.OnClickListener {
    final CustomDialog dialog;
    final ChatClickListener parent;

    public ChatDialogCloseListener(ChatClickListener chatClickListener, CustomDialog dialog) {
        this.parent = chatClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close_chat_dualog:
                dialog.dismiss();
                break;
        }
    }
}
